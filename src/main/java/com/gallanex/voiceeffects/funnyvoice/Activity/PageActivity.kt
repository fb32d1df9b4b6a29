package com.gallanex.voiceeffects.funnyvoice.Activity

import O.D_2
import O.k0_2
import O.l0_2
import O.m0

import adapters.PageAdapter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView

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

import x3.g_2

open class PageActivity : BaseActivity() {
    lateinit var pager: ViewPager
    lateinit var dotsIndicator: DotsIndicator
    lateinit var nextButton: RelativeLayout
    lateinit var skipButton: TextView
    lateinit var backButton: TextView
    /**
     * This matches the three fragments given to the adapter.
     */
    val countPages = 3
    var currentPage = 0
    final override fun handleBackPressed() {
        // Back moves one page at a time. On the first page, it finishes this activity along with
        // those below it that share its affinity.
        if (this.currentPage > 0) {
            currentPage--
            pager.currentItem = currentPage
        } else {
            finishAffinity()
        }
    }

    public final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(2131558435)

        // The saved index, defaulting to 0, sets currentPage, but the pager itself is not moved to
        // it in onCreate.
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
        g_2().d(dotsIndicator, pager)
        // With three pages, a limit of 3 keeps every page alive.
        pager.offscreenPageLimit = 3
        pager.b(PageChangeListener(this))
        nextButton.setOnClickListener(PagePrevListener(this))
        skipButton.setOnClickListener(PageNextListener(this))
    }

    public final override fun onResume() {
        super.onResume()
        // These window settings are applied on every resume, not only once in onCreate.
        getWindow().decorView.systemUiVisibility = 4098
        getWindow().addFlags(Integer.MIN_VALUE)
        val window: Window = getWindow()
        val decorView: View = getWindow().decorView
        val viewCompat = D_2(decorView)
        // The controller class is chosen by API level: 30 and above, 26 to 29, or older. Each one
        // then receives m(false).
        val sdk = Build.VERSION.SDK_INT
        (if (sdk >= 30) m0(window, viewCompat) else if (sdk >= 26) l0_2(window, viewCompat) else k0_2(window, viewCompat)).m(false)
    }
}
