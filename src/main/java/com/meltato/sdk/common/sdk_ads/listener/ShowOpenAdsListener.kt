/*
 * Defines three show callbacks with no arguments, so no error detail or ad data reaches the
 * listener.
 */
package com.meltato.sdk.common.sdk_ads.listener

/**
 * Show callbacks of an open or full-screen ad: exactly one of dismiss or show-fail ends a show.
 */
interface ShowOpenAdsListener {
    fun onAdsShowed()
    fun onAdsDismiss()
    fun onAdsShowFail()
}
