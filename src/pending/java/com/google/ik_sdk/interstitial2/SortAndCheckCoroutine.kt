/*
 * Replaces ads with a copy sorted by SortComparator2, then reports whether any unit is available.
 */
package com.google.ik_sdk.interstitial2

import com.fyber.fairbid.ads.Interstitial

fun PreloadAdManager.sortAndCheckAvailability(): Boolean {
    ads = ads.sortedWith(SortComparator2()).toMutableList()
    return ads.any { Interstitial.isAvailable(it.unit) }
}
