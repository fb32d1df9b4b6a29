/*
 * Accepts a placement as valid only when it is flagged interstitial or app open.
 */
package com.vungle.ads

import J3.j_2

import android.content.Context

class InterstitialOrAppOpenValidator(context: Context) : y_2(context) {

    override fun isValidAdTypeForPlacement(placement: j_2): Boolean {
        return placement.isInterstitial || placement.isAppOpen
    }
}
