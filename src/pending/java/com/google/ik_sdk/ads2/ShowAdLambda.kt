package com.google.ik_sdk.ads2

import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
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
    internal suspend fun run() {
        host.log("showAd load 1")
        val contextDeferred = IKBaseApplication.context()
        val dataDeferred = mapScreenDto?.data
        // A null mapScreenDto or showPriority gives priority 0.
        val priorityDeferred = mapScreenDto?.showPriority ?: 0
        
        val listener = AdLoadCallbacks(scope, host, eventListener, adCallback, adView, screen, scriptName)
        
        // Without both a context and screen data, the load still runs, with null data and priority
        // 0. Both paths size the request from the view's current width and height and report
        // through the same listener.
        if (contextDeferred != null && dataDeferred != null) {
            AdLoader2.loadAd(host, scope, dataDeferred, priorityDeferred, scriptName, IKSdkViewSize(adView.width, adView.height), listener)
        } else {
            AdLoader2.loadAd(host, scope, null, 0, scriptName, IKSdkViewSize(adView.width, adView.height), listener)
        }
    }
}
