/*
 * Receives a banner ad request's result: it stores price, network and content in the shared
 * BannerAdState and gives the DortaLorAdView its HTML and a WebViewActionListener. It then swaps
 * in a fresh BannerRefreshTimer, so the next reload counts down from zero. Failures go to the
 * state's listener.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.data.sources.remote.model.DortaLorAdResponse
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import com.dortalor.android.sdk.ads.model.banner.DortaLorAdView

internal class AdLoadCallbackImpl(private val state: BannerAdState, private val adView: DortaLorAdView) : DortaLorAdLoadCallback<Any?> {
    override fun onAdFailedToLoad(error: DortaLorAdError) {
        state.listener?.onAdFailedToLoad(error)
    }

    override fun onAdLoaded(ads: Any?) {
        // The cast throws if ads is anything other than an DortaLorAdResponse.
        val result: DortaLorAdResponse = ads as DortaLorAdResponse

        // Missing or empty content reports code 4000 and returns before the state, view or timer
        // changes.
        if (result.data?.content.isNullOrEmpty()) {
            state.listener?.onAdFailedToLoad(DortaLorAdError("content is null", 4000))
            return
        }

        state.price = result.data?.price ?: -10000.1
        state.network = AdNameHelper.format(result.data?.network)
        state.content = AdNameHelper.format(result.data?.content)

        adView.setActionListener(WebViewActionListener(state, result))
        adView.setHtml(AdNameHelper.format(state.content))

        // Stopping the old timer and clearing its queued messages first keeps two countdown chains
        // from running at once.
        state.timer?.apply {
            active = false
            handler!!.removeMessages(1)
        }
        state.timer = BannerRefreshTimer(state, adView)

        state.timer?.apply {
            if (!active) {
                active = true
                paused = false
                elapsed = 0L
                handler!!.sendMessage(handler!!.obtainMessage(1))
            }
        }

        state.listener?.onAdLoaded()
    }
}
