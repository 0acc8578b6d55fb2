/*
 * Starts loading ads for one screen placement through AdLoader2, and a WidgetAdLoadCallback
 * receives the results to show them. When the app context, the screen config and its data are all
 * present, the config's data becomes the widget list and its showPriority becomes the request cap.
 * Otherwise, the request goes out with no widgets and a cap of 0.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.sdk.data.IKMapScreenDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.CoroutineScope

class LoadAndShowAdJob(
    private val controller: NativeAdController,
    private val screenDto: IKMapScreenDto?,
    private val scope: CoroutineScope,
    private val screenName: String,
    private val placement: String,
    private val adsListener: AdEventListener2,
    private val adLayout: IkmWidgetAdLayout,
    private val adView: IKWidgetAdViewCore,
    private val showAdListener: AdShowListener
) {


    suspend fun loadAndShow() {
        controller.log(buildString {
            append("showAd load 1")
        })
        // The context is only checked for null. controller, not this context, is what gets passed
        // as requestAds' context.
        val context = IKBaseApplication.context()
        val loadCallback = WidgetAdLoadCallback(
            scope, controller, adsListener, screenName, placement, adLayout, adView, showAdListener)
        if (context != null && screenDto != null && screenDto.data != null) {
            val adUnit = screenDto.data
            // A null showPriority falls back to 0. For example, a config with data but no
            // showPriority requests with maxCountRequest 0.
            val showPriority = screenDto.showPriority ?: 0
            AdLoader2.requestAds(
                context = controller,
                scope = scope,
                widgets = adUnit,
                maxCountRequest = showPriority,
                placement = placement,
                adObj = null,
                callback = loadCallback
            )
        } else {
            // The fallback still goes through requestAds with the same callback instead of
            // returning early, leaving AdLoader2 to handle the empty request.
            AdLoader2.requestAds(
                context = controller,
                scope = scope,
                widgets = null,
                maxCountRequest = 0,
                placement = placement,
                adObj = null,
                callback = loadCallback
            )
        }
    }

}
