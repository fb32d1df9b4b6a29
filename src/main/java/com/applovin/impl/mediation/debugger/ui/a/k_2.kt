/*
 * Stores three untyped values from one of two constructors and passes them on when a callback
 * fires. The debugger constructor feeds onClick into d_2.d. The consent constructor feeds
 * onConsentInfoUpdateFailure. Each callback casts c, d and e to the types its own constructor
 * stored.
 */
package com.applovin.impl.mediation.debugger.ui.a

import com.applovin.impl.sdk.o_2

import timber.log.Timber

import u5.I_2

class k_2 : com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, c2.c_2.a_2 {
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?

    constructor(owner: d_2, items: List<*>, sdk: o_2) {
        this.c = owner
        this.d = items
        this.e = sdk
    }

    /**
     * Only an instance built here can take onConsentInfoUpdateFailure. Its c is not a d_2, so
     * onClick's cast would throw.
     */
    constructor(request: I_2.d_2, consentManager: I_2, consentInfoUpdateListener: (() -> Unit)?) {
        this.c = request
        this.d = consentManager
        this.e = consentInfoUpdateListener
    }

    override fun onClick(
        adUnit: com.applovin.impl.mediation.debugger.ui.d.a_2,
        network: com.applovin.impl.mediation.debugger.ui.d.c_2
    ) {
        d_2.d(
            this.c as d_2,
            this.d as List<*>,
            this.e as o_2,
            adUnit,
            network
        )
    }

    override fun onConsentInfoUpdateFailure(error: c2.e_2) {
        val logger = Timber.tag("I")
        val message = error.b
        logger.e("Consent info request error: ${error.a} -  $message")
        // Wraps the message and the error in I_2.a_2 and stores that on the request. The request
        // is handed to f, then the manager's f flag is cleared and d() is called.
        val result = I_2.a_2(message, error)
        val request = this.c as I_2.d_2
        request.a = result
        val consentManager = this.d as I_2
        consentManager.f(request)
        consentManager.f = false
        consentManager.d()
        // The listener is optional; a null one skips the call.
        val listener = this.e as (() -> Any?)?
        if (listener != null) {
            listener.invoke()
        }
    }
}
