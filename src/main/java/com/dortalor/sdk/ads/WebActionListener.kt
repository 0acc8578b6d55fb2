/*
 * Does nothing when the screen has no adData or no callback; onAdShown and onVisible are no-ops
 * here.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.view.DortaLorAdActivity

/**
 * Passes a full-screen web ad's clicks and impression to the ad's callback.
 */
internal class WebActionListener(private val activity: DortaLorAdActivity) : WebViewListener {
    override fun onAdClicked() {
        activity.adData?.callback?.onAdClicked()
    }

    override fun onAdShown() {}

    override fun onImpression() {
        activity.adData?.callback?.onAdImpression()
    }

    override fun onVisible() {}
}
