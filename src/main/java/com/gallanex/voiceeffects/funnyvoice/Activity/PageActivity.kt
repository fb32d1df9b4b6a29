/*
 * Runs a three-page introduction pager with dots, next, skip and back controls. onCreate restores
 * the last page index from shared preferences and moves the pager there. The page-change, next and
 * previous listeners all receive this activity. Back steps one page back, and on the first page it
 * calls finishAffinity. onResume reapplies immersive mode with hidden navigation each time.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity

import adapters.PageAdapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.gallanex.voiceeffects.funnyvoice.R

import fragments.FirstPageFragment
import fragments.SecondPageFragment
import fragments.ThirdPageFragment

import listeners.BaseActivity
import listeners.PageChangeListener
import listeners.PageNextListener
import listeners.PagePrevListener

open class PageActivity : BaseActivity() {
    lateinit var pager: ViewPager
    lateinit var dotsIndicator: DotsIndicator
    lateinit var nextButton: RelativeLayout
    lateinit var skipButton: TextView
    lateinit var backButton: TextView
    @JvmField
    val pageCount = 3
    @JvmField
    var currentPage = 0
    final override fun handleBackPressed() {
        if (this.currentPage > 0) {
            // On page 2, back moves to page 1. On page 0, finishAffinity runs instead.
            currentPage--
            pager.currentItem = currentPage
        } else {
            finishAffinity()
        }
    }

    public final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_page)

        // The saved index, defaulting to 0, sets currentPage, and the pager is moved to it below.
        this.currentPage = applicationContext.getSharedPreferences("Voice Changer", Context.MODE_PRIVATE).getInt("current_page_idx", 0)
        pager = findViewById(R.id.view_pager)
        dotsIndicator = findViewById(R.id.dotsIndicator)
        nextButton = findViewById(R.id.next_btn)
        skipButton = findViewById(R.id.skip_btn)
        backButton = findViewById(R.id.back_btn)
pager.setAdapter(
            PageAdapter(
                supportFragmentManager,
                arrayOf<Fragment>(FirstPageFragment(), SecondPageFragment(), ThirdPageFragment())
            )
        )
        dotsIndicator.setViewPager(pager)
        // A limit of the page count keeps every page alive.
        pager.offscreenPageLimit = pageCount
        pager.addOnPageChangeListener(PageChangeListener(this))
        pager.currentItem = currentPage
        nextButton.setOnClickListener(PageNextListener(this))
        backButton.setOnClickListener(PagePrevListener(this))
        // Skip shares the next button's listener type, so both act through PageNextListener.
        skipButton.setOnClickListener(PageNextListener(this))
    }

    public final override fun onResume() {
        super.onResume()
        // Immersive-sticky with hidden navigation is set again on every resume, together with
        // drawing the system bar backgrounds.
        getWindow().decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Light status-bar icons are turned off.
        WindowCompat.getInsetsController(window, window.decorView)!!.isAppearanceLightStatusBars = false
    }
}
