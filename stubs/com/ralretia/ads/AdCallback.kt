// Stand-in for the ad service's callback (outside code that can't be had here).
package com.ralretia.ads

open class AdCallback {
    open fun onAdShow(id: String?, placement: String?) {}

    open fun onAdFailToLoad(id: String?) {}

    open fun onAdClose(id: String?) {}

    open fun onAdClick() {}

    open fun onAdOff() {}
}
