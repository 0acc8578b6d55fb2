/*
 * Gives no-op defaults for some listener callbacks and leaves dismissal and show failure abstract;
 * the two-argument shown callback drops the placement and forwards to the one-argument overload.
 */
package com.bmik.android.sdk.listener

abstract class CommonAdsListenerAdapter : CommonAdsListener {
    override fun onAdsShowed(adsType: Int, placement: String) {
        onAdsShowed(adsType)
    }

    fun onAdsPreShow() {

    }

    override fun onAdReady(adsType: Int) {

    }

    abstract override fun onAdsDismiss()

    abstract override fun onAdsShowFail(errorCode: Int)

    open fun onAdsShowTimeout() {

    }

    open fun onAdsShowed(adsType: Int) {

    }
}
