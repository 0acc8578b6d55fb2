/*
 * Bridges a load result back into the mrec loader. Each callback launches a coroutine on the given
 * scope. That coroutine calls showWhenReady on success or showWhenVisible on failure, passing on
 * the config, listener, view core, tag and placement the bridge was built with.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdLoadListener(
    private val scope: CoroutineScope,
    private val loader: BaseMrecAd,
    private val config: AdEventListener2,
    private val listener: AdShowListener,
    private val core: IKWidgetAdViewCore,
    private val tag: String,
    private val placement: String
) : AdLoadCallback {

    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        // The cast throws if the ad is null or not an IKSdkBaseLoadedAd, before any coroutine
        // starts.
        val loadedAd = ad as IKSdkBaseLoadedAd
        scope.launch {
            loader.showWhenReady(loadedAd, adNetwork, config, listener, core, tag, placement)
        }
    }

    override fun onAdLoadFail(error: IKAdError, adNetwork: String) {
        scope.launch {
            loader.showWhenVisible(adNetwork, error, config, listener, core, tag, placement)
        }
    }
}
