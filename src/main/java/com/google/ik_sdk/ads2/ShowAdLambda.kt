/*
 * Loads an ad for a screen by trying ad units in turn through the host's loadUnit. The outcome is
 * reported once through AdLoadCallbacks. The constructor only captures state, and run does the
 * work.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKMapScreenDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CoroutineScope

class ShowAdLambda(
    private val host: AdLoadManager,
    private val mapScreenDto: IKMapScreenDto?,
    private val scope: CoroutineScope,
    private val screen: String,
    private val scriptName: String,
    private val adView: IKWidgetAdViewCore,
    private val eventListener: AdEventListener2,
    private val adCallback: AdShowListener
) {
    /**
     * Ends with one listener call: onAdLoaded for the first unit that loads, or otherwise
     * onAdLoadFail.
     */
    internal suspend fun run() {
        host.log("showAd load 1")
        val context = IKBaseApplication.context()
        val listener = AdLoadCallbacks(scope, host, eventListener, adCallback, adView, screen, scriptName)
        // The screen's mapped unit when there is one, else the adapter's units by priority.
        val units = listOfNotNull(mapScreenDto?.data).ifEmpty {
            host.getAdapter()?.adData.orEmpty().sortedByDescending { it.adPriority ?: 0 }
        }
        // With no context or no units, nothing can be requested, so NO_DATA_TO_LOAD_AD is reported
        // before any load.
        if (context == null || units.isEmpty()) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD), host.networkKey())
            return
        }
        // Both paths size the request from the view's current width and height.
        var error = IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER)
        for (unit in units) {
            val result = host.loadUnit(scope, context, unit, screen, scriptName, IKSdkViewSize(adView.width, adView.height))
            result.getOrNull()?.let { return listener.onAdLoaded(it, host.networkKey()) }
            // Keeps the error from the latest AdLoadException, and other exceptions leave it
            // unchanged. If unit A fails with error E1 and unit B with another exception, E1 is
            // reported.
            error = (result.exceptionOrNull() as? AdLoader2.AdLoadException)?.error ?: error
        }
        // Reached only after every unit failed; NO_AD_FROM_SERVER remains when no failure was an
        // AdLoadException.
        listener.onAdLoadFail(error, host.networkKey())
    }
}
