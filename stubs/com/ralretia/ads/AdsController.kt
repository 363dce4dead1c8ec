// Stand-in for the ad service's controller (outside code that can't be had here). No ad is ever
// available: every load reports onAdFailToLoad, and the caller goes on.
package com.ralretia.ads

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle

class AdsController private constructor() {
    companion object {
        private val instance = AdsController()

        fun getInstance(): AdsController = instance
    }

    /** Loads an interstitial for [placement] and shows it; here the load always fails. */
    fun loadAndShow(
        placement: String, isPreload: Boolean, loadingText: String?, loadingColor: Any?, nativeLayout: Any?,
        lifecycle: Lifecycle, timeout: Long, callback: AdCallback?
    ) {
        Handler(Looper.getMainLooper()).post { callback?.onAdFailToLoad(placement) }
    }

    fun getDebugMode(): Boolean = false

    /** Whether the user bought ad-free use through the ad service: never, here. */
    fun isPremium(): Boolean = false
}
