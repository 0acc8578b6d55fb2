/*
 * Global switches with no locking: both show time-outs default to 30000 ms with their switches
 * off, and interstitial preloading defaults to on.
 */
package com.dortalor.android.sdk

/**
 * Switches the app may set before the SDK shows its full-screen ads: time-outs on showing an open
 * or interstitial ad, and whether an interstitial is preloaded again after one shows.
 */
object IKSdkOptions {
    var mEnableTimeOutShowOpenAd: Boolean = false
    var mTimeOutShowOpenAd: Long = 30000L
    var mEnableTimeOutShowInterstitialAd: Boolean = false
    var mTimeOutShowInterstitialAd: Long = 30000L
    var enablePreloadInterAd: Boolean = true
}
