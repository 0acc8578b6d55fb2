/*
 * Sends both ways an interstitial can end, being dismissed or failing to show, to the activity's
 * dismissAds with the same from tag. The next step therefore runs whichever of the two happens.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/** After the interstitial (or without one) the screen goes where it was leaving for. */
class checkShowAdsListener(
    private val from: String,
    private val activity: ConnectActivity
) : IKShowAdListener {
    override fun onAdsShowed() {}

    override fun onAdsDismiss() = activity.dismissAds(from)

    override fun onAdsShowFail(error: IKAdError) = activity.dismissAds(from)
}
