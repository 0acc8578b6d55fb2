/*
 * Returns an AdMobInterstitialDisplayer only when AdCapability.isSupported() is true, and null
 * otherwise, so callers must check for null.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.ads5.AdCapability
import com.google.ik_sdk.ads5.AdMobInterstitialDisplayer

internal object MaxAdapterFactory : () -> AdMobInterstitialDisplayer? {

    override fun invoke(): AdMobInterstitialDisplayer? = if (AdCapability.isSupported()) AdMobInterstitialDisplayer() else null
}
