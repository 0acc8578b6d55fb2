package com.google.ik_sdk.mrec

import android.content.Context
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.sdk.data.IKMapScreenDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the screen's ad unit when the app context and unit data are present,
 * otherwise loads without a unit.
 */
internal suspend fun showAdLambda(
    loader: BaseMrecAd,
    dto: IKMapScreenDto?,
    scope: CoroutineScope,
    tag: String,
    placement: String,
    core: IKWidgetAdViewCore,
    config: AdEventListener2,
    listener: AdShowListener,
) {
    loader.log("showAd load 1")
    // When this is null, the unit data is ignored and the fallback load below runs.
    val appContext: Context? = IKBaseApplication.context()
    val callback = AdLoadListener(
        scope = scope,
        loader = loader,
        config = config,
        listener = listener,
        core = core,
        tag = tag,
        placement = placement
    )
    val adData = dto?.data
    if (appContext != null && adData != null) {
        // A missing priority starts selection at position 0.
        val last = dto?.showPriority ?: 0
        AdLoader2.loadAd(
            loader = loader,
            scope = scope,
            adData = adData,
            lastSelectedPosition = last,
            placement = placement,
            size = IKSdkViewSize(core.width, core.height),
            callback = callback,
        )
        // Returning here keeps the fallback load from also running.
        return
    }
    // Fallback when the context or unit data is absent: no data and position 0, with the same
    // callback and size.
    AdLoader2.loadAd(
        loader = loader,
        scope = scope,
        adData = null,
        lastSelectedPosition = 0,
        placement = placement,
        size = IKSdkViewSize(core.width, core.height),
        callback = callback,
    )
}
