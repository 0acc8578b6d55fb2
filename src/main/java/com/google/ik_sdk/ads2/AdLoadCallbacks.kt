/*
 * Bridges load results into AdLoadManager. Each callback launches a coroutine in the given scope
 * and hands the manager the result, together with the listener, callback, view, screen and script
 * name fixed at construction.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Adapts AdLoadManager's suspend handleLoadedAd / handleLoadFailure to AdLoadCallback's
 * non-suspend signature by launching a coroutine in the captured scope.
 */
internal class AdLoadCallbacks(
private val scope: CoroutineScope,
private val manager: AdLoadManager,
private val listener: AdEventListener2?,
private val callback: AdShowListener?,
private val adView: IKWidgetAdViewCore,
private val screen: String,
private val scriptName: String,
) : AdLoadCallback {

override fun onAdLoaded(ad: Any?, adNetwork: String) {
scope.launch {
// The untyped ad is cast to a nullable IKSdkBaseLoadedAd. A null ad passes through, but any other
// type throws ClassCastException inside the launched coroutine.
manager.handleLoadedAd(ad as IKSdkBaseLoadedAd?, adNetwork, listener, callback, adView, screen, scriptName)
}
}

override fun onAdLoadFail(error: IKAdError, adNetwork: String) {
scope.launch {
manager.handleLoadFailure(adNetwork, error, listener, callback, adView, screen, scriptName)
}
}
}
