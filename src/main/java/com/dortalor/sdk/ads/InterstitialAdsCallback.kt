/*
 * Bridges the raw ad load to a typed load callback. An answer that setResponse accepts is reported
 * as loaded with Unit; anything else is reported as a failure.
 */
package com.dortalor.sdk.ads

import android.content.Context
import com.dortalor.android.sdk.ads.data.sources.remote.model.DortaLorAdResponse
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError

/**
 * Fills the full-screen ad from the bid answer, then tells the load callback.
 */
internal open class InterstitialAdsCallback(
    private val loadCallback: DortaLorAdLoadCallback<Unit>,
    private val context: Context,
    private val impl: FullScreenAdImpl
) : DortaLorAdLoadCallback<Any?> {
    override fun onAdFailedToLoad(error: DortaLorAdError) {
        loadCallback.onAdFailedToLoad(error)
    }

    override fun onAdLoaded(ads: Any?) {
        // The cast assumes the payload is a DortaLorAdResponse; any other type throws
        // ClassCastException.
        if (impl.setResponse(context, ads as DortaLorAdResponse)) {
            loadCallback.onAdLoaded(Unit)
        } else {
            // Every rejection is reported with code 4000, including an unparsable video.
            loadCallback.onAdFailedToLoad(DortaLorAdError("content is null", 4000))
        }
    }
}
