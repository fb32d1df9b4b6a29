package com.applovin.exoplayer2.a

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.applovin.exoplayer2.h.ad
import com.applovin.exoplayer2.j.h_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.gallanex.voiceeffects.funnyvoice.R
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.fl0
import com.yandex.mobile.ads.impl.hp0
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.zu
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

// Shared callback holder; c selects which target invoke() forwards to
class j_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
) :
    p_2.a_2,
    com.applovin.impl.sdk.utils.b_2.a_2,
    bl0.a_2,
    OnApplyWindowInsetsListener {
    /**
     * The value of c decides which casts are valid; d, e, f and listener must hold the types cast in
     * that branch, or a ClassCastException is thrown.
     */
    override fun invoke(listener: Any?) {
        // Any c other than 0 or 1 falls through to the zu.L branch.
        when (this.c) {
            0 -> a_2.h0(
                this.d as b_2.a_2,
                this.e as ad,
                this.f as h_2,
                listener as b_2
            )
            1 -> a_2.v(
                this.d as b_2.a_2,
                this.e as com.applovin.exoplayer2.v_2,
                this.f as com.applovin.exoplayer2.c.h_2,
                listener as b_2
            )
            else -> zu.L(
                this.d as ua.a_2,
                this.e as fl0,
                this.f as hp0,
                listener as ua
            )
        }
    }

    /**
     * These casts do not depend on c, so this callback only works on an instance built with these
     * d, e and f types.
     */
    override fun onActivityCreated(activity: Activity) {
        val sdk = this.f as com.applovin.impl.sdk.o_2
        val detailActivity = activity as MaxDebuggerAdUnitDetailActivity
        val adUnit = this.e as com.applovin.impl.mediation.debugger.ui.d.a_2
        com.applovin.impl.mediation.debugger.ui.a.c_2.b(
            this.d as com.applovin.impl.mediation.debugger.b.a.a_2,
            adUnit,
            sdk,
            detailActivity
        )
    }

    /**
     * The top margin is the dimension resource plus the top inset, and the bottom margin is the
     * bottom inset. For example, 48 px plus 24 gives a top margin of 72.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val topView = this.d as View
        val bottomView = this.e as View
        val startLikeProActivity: AppCompatActivity = this.f as StartLikeProActivity
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

        val topParams = topView.layoutParams as ViewGroup.MarginLayoutParams
        topParams.topMargin =
            startLikeProActivity.resources.getDimensionPixelSize(R.dimen.start_like_pro_top_margin) + systemBars.top
        // Assigning layoutParams back is what makes the view lay out again with the changed
        // margin.
        topView.layoutParams = topParams

        val bottomParams = bottomView.layoutParams as ViewGroup.MarginLayoutParams
        bottomParams.bottomMargin = systemBars.bottom
        bottomView.layoutParams = bottomParams

        return WindowInsetsCompat.CONSUMED
    }
}
