/*
 * Calls loadAd and returns at once; nothing here suspends.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

suspend fun AdView.loadAdViewSuspend(adRequest: AdRequest) {
    loadAd(adRequest)
}
