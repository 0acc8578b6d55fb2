/*
 * Function-typed singleton that builds a new InterstitialAdManager on each invocation.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.admob.InterstitialAdManager

internal object DefaultAdFactory : () -> InterstitialAdManager {
    override fun invoke(): InterstitialAdManager = InterstitialAdManager()
}
