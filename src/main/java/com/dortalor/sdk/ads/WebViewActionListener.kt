/*
 * Maps a banner's page events to the publisher's listener held in BannerAdState. A shown event
 * becomes onAdOpened, a visible event is ignored, and nothing happens while no listener is set.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.data.sources.remote.model.DortaLorAdResponse

/**
 * Passes a banner's page events to the publisher's listener.
 */
internal class WebViewActionListener(private val state: BannerAdState, private val result: DortaLorAdResponse) :
    WebViewListener {
    override fun onAdClicked() {
        state.listener?.onAdClicked()
    }

    override fun onAdShown() {
        state.listener?.onAdOpened()
    }

    override fun onImpression() {
        state.listener?.onAdImpression()
    }

    override fun onVisible() {}
}
