/*
 * Shows the data's unit through FairBid without checking availability first.
 */
package com.google.ik_sdk.interstitial2

import android.app.Activity
import com.fyber.fairbid.ads.Interstitial
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData

fun PreloadAdManager.showInterstitial(data: IKCustomEventData, activity: Activity) {
    Interstitial.show(data.unit, activity)
}
