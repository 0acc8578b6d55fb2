/*
 * Builds a FairBidInterstitialAdapter only when FairBidChecker.isAvailable() is true. Otherwise it
 * returns null, so callers must handle a missing adapter.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.interstitial3.FairBidChecker
import com.google.ik_sdk.interstitial3.FairBidInterstitialAdapter

internal object FairBidAdapterFactory : () -> FairBidInterstitialAdapter? {

    override fun invoke(): FairBidInterstitialAdapter? =
        if (FairBidChecker.isAvailable()) FairBidInterstitialAdapter() else null
}
