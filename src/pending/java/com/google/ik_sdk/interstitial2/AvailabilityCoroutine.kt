/*
 * Reports whether any ad at or above minPriority has a FairBid interstitial ready; an empty ads
 * list gives false.
 */
package com.google.ik_sdk.interstitial2

import com.fyber.fairbid.ads.Interstitial

fun PreloadAdManager.hasAvailableAd(minPriority: Int): Boolean {
    return ads.any { it.priority >= minPriority && Interstitial.isAvailable(it.unit) }
}
