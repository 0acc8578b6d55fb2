/*
 * Loads an interstitial ad for a mediation request through an APS custom event. On first use it
 * initializes the APS SDK from the request configuration, tracked by a status shared across all
 * loaders. It then stores a new InterstitialLoader on the event and launches
 * ApsLoadInterstitialTask with it on the main thread. Finally it reports adapter start and end
 * times under one correlation id.
 */
package com.google.ik_sdk.aps

import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.aps.shared.metrics.ApsMetricsPerfEventModelBuilder
import com.amazon.aps.shared.metrics.model.ApsMetricsResult
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.ik_sdk.params.AppKeyParser
import com.google.ik_sdk.params.InitStatus
import com.dortalor.android.sdk.mediation.admob.custom.aps.APSCustomEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApsInterstitialLoader(
    private val apsEvent: APSCustomEvent,
    private val adConfiguration: MediationInterstitialAdConfiguration,
    private val loadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
) {
    suspend fun load() {
        // Skipped once any earlier load has marked the shared status successful.
        if (APSCustomEvent.status != InitStatus.INITIALIZED_SUCCESS) {
            try {
                // Key parsing runs on the Default dispatcher, off the caller's thread.
                withContext(Dispatchers.Default) {
                    AppKeyParser(adConfiguration)
                }?.let {
                    // mark initialized for all instances
                    APSCustomEvent.status = InitStatus.INITIALIZED_SUCCESS

                    // Status is set before registration, so if registration throws, the status
                    // stays successful and later loads do not retry initialization.
                    AdRegistration.getInstance(it, adConfiguration.context)
                    AdRegistration.setAdNetworkInfo(
                        DTBAdNetworkInfo(DTBAdNetwork.ADMOB)
                    )
                }
            } catch (e: Throwable) {
                // initialization failures are ignored; loading still proceeds
            }
        }

        var metricsResult: ApsMetricsResult? = ApsMetricsResult.Success
        val model = ApsMetricsPerfEventModelBuilder()
        // Initialized here so the id is defined even if the try block throws before it is
        // regenerated.
        var correlationId = UUID.randomUUID().toString()

        try {
            model.withAdapterStartTime(System.currentTimeMillis())
            correlationId = UUID.randomUUID().toString()

            // Replaces any loader a previous request left on the same event object.
            apsEvent.interstitialLoader = InterstitialLoader(adConfiguration, loadCallback)
            apsEvent.interstitialLoader?.let { adLoader ->
                CoroutineScope(Dispatchers.Main).launch {
                    ApsLoadInterstitialTask(
                        adLoader = adLoader,
                        model,
                        correlationId,
                    )
                }
            }
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught here; other throwables escape and skip the metrics
            // report.
            metricsResult = ApsMetricsResult.Failure
            APSAnalytics.logEvent(
                APSEventSeverity.FATAL,
                APSEventType.EXCEPTION,
                "Fail to execute loadInterstitialAd method during runtime in APSAdMobCustomEvent class",
                e
            )
        }

        if (metricsResult != null) {
            model.withAdapterEndTime(
                metricsResult,
                System.currentTimeMillis(),
            )
            // Ties the start and end timestamps to this request's id.
            model.withCorrelationId(correlationId)
            ApsMetrics.adapterEvent(null, model)
        }
    }
}
