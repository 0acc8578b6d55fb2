/*
 * Shows a banner ad in a web view whose listener, ad unit, network and price all live in a
 * BannerAdState created at construction. loadAd sends the ad unit to RequestAdsCoroutine with a
 * callback bound to both that state and this view. Detaching from the window reports close, drops
 * the listener and stops the banner's timer. Window focus changes are passed on to the state's
 * timer.
 */
package com.dortalor.android.sdk.ads.model.banner

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdListener
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import com.dortalor.android.sdk.ads.view.DortaLorWebView
import com.dortalor.sdk.ads.AdLayoutHelper
import com.dortalor.sdk.ads.AdLoadCallbackImpl
import com.dortalor.sdk.ads.AdNameHelper
import com.dortalor.sdk.ads.BannerAdState
import com.dortalor.sdk.ads.Logger2
import com.dortalor.sdk.ads.RequestAdsCoroutine

class DortaLorAdView(context: Context) :
    DortaLorWebView(context) {

    /**
     * Holds every value the public properties forward to; it is assigned in init before any
     * property can be read.
     */
    private var impl: BannerAdState

    var adListener: DortaLorAdListener?
        get() = impl.listener
        set(value) {
            impl.listener = value
        }

    var adUnitId: String?
        get() = impl.adUnit
        set(value) {
            impl.adUnit = value
        }

    val networkName get() = AdNameHelper.format(impl.network)

    /**
     * Returns -10000.1 when the state has no price.
     */
    val revenue get() = impl.price ?: -10000.1

    init {
        // Uses the helper's width with wrap-content height, centred inside a FrameLayout parent.
        layoutParams =
            FrameLayout.LayoutParams(AdLayoutHelper.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        impl = BannerAdState(context)
    }

    override fun destroy() {
        super.destroy()
    }

    fun loadAd() {
        val adUnit = impl.adUnit
        if (adUnit == null) {
            // Fails at once with code 4000, without making a request, so adUnitId must be set
            // before loadAd.
            impl.listener?.onAdFailedToLoad(DortaLorAdError("adUnitId is null", 4000))
        } else {
            RequestAdsCoroutine.requestAds(adUnit, AdLoadCallbackImpl(impl, this))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.logInfo("onDetachedFromWindow")
        // Reports close before the listener is cleared; the reverse order would drop this event.
        impl.listener?.onAdClosed()
        impl.listener = null
        // Stop the pending timer messages of this banner
        impl.timer?.let {
            // Marks the timer inactive and removes its queued messages so no timer work runs after
            // detach.
            it.active = false
            it.handler!!.removeMessages(1)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        Logger2.logInfo("onWindowFocusChanged $hasWindowFocus")
        // Hands focus to the state so it can update its timer.
        impl.updateTimer(hasWindowFocus)
    }
}
