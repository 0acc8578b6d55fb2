/*
 * Sends ad and app-flow analytics to Firebase Analytics, and ad revenue to Firebase, Facebook App
 * Events and Adjust. logEventAds maps an action and status pair to action and result strings and
 * hands them to logEventCustomAds, which builds the ad_status bundle. trackingCustomPaidAd logs a
 * Firebase paid event, then passes the same revenue to trackingFacebookEventRevenue and
 * trackCustomEventRevenue. trackCustomEventRevenue keeps a running USD total in
 * ConfigAds.instance.mSumRevenue across calls and resets it after each send. A null context makes
 * some methods drop the Firebase event, while others fall back to MyAdsApp.context().
 */
package com.meltato.sdk.common.sdk_ads.tracking

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Currency
import java.util.Locale

object TrackingManager {
    /**
     * REWARDED maps to "_ads_reward", FULL to "_force_ads" and every other action to its own
     * value; LOADED becomes "_succeed" and LOAD_FAIL becomes "_fail". Any other status, for any
     * action, falls through to the last branch and logs nothing. For example, NATIVE with LOADED
     * calls logEventCustomAds(context, NATIVE.value, "_succeed", screen).
     */
    fun logEventAds(
        context: Context?,
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        type: String,
        screen: String,
    ) {
        try {
            if (actionName == ActionAdsName.REWARDED && statusResult == StatusAdsResult.LOADED) {
                logEventCustomAds(
                    context,
                    "_ads_reward",
                    "_succeed",
                    screen
                )
            } else if (actionName == ActionAdsName.REWARDED && statusResult == StatusAdsResult.LOAD_FAIL) {
                logEventCustomAds(
                    context,
                    "_ads_reward",
                    "_fail",
                    screen
                )
            } else if (actionName == ActionAdsName.FULL && statusResult == StatusAdsResult.LOADED) {
                logEventCustomAds(
                    context,
                    "_force_ads",
                    "_succeed",
                    screen
                )
            } else if (actionName == ActionAdsName.FULL && statusResult == StatusAdsResult.LOAD_FAIL) {
                logEventCustomAds(
                    context,
                    "_force_ads",
                    "_fail",
                    screen
                )
            } else {
                if (statusResult == StatusAdsResult.LOADED) {
                    logEventCustomAds(
                        context,
                        actionName.value,
                        "_succeed",
                        screen
                    )
                } else if (statusResult == StatusAdsResult.LOAD_FAIL) {
                    logEventCustomAds(
                        context,
                        actionName.value,
                        "_fail",
                        screen
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logEventCustomAds(
        context: Context?,
        actionName: String,
        statusResult: String,
        screen: String,
    ) {
        try {
            // With a null context, analytics is null and the event is silently dropped, although
            // the bundle is still built.
            val analytics: FirebaseAnalytics? =
                context?.let { context ->
                    FirebaseAnalytics.getInstance(context)
                }
            val params = Bundle()
            val connectAvailable = UtilsAds.isConnectionAvailable(context)
            params.putString(
                "status_internet",
                (if (connectAvailable) "_yes" else "_no")
            )
            params.putString(
                "action_name",
                actionName
            )
            // The screen gets an underscore prefix, so "home" is logged as "_home".
            params.putString(
                "status_Ad_position",
                "_${screen}"
            )
            params.putString(
                "status_result",
                statusResult
            )
            analytics?.logEvent(TrackingEventName.AD_STATUS.value, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the application context when none is given. model_device is written first and
     * status_internet last, and Bundle keeps only the last value per key, so a caller pair named
     * model_device replaces the device model while a pair named status_internet is replaced. Pairs
     * with null values are logged as "unknown".
     */
    fun trackingFlowApp(
        context: Context?,
        vararg param: Pair<String, String?>
    ) {
        try {
            val analytics = FirebaseAnalytics.getInstance(
                context ?: MyAdsApp.context()
            )
            val bundle = Bundle()
            //model device
            bundle.putString(
                "model_device",
                MyAdsApp.instance.mDeviceModel
            )
            for (item in param) {
                val key = item.first
                val value = item.second ?: "unknown"
                bundle.putString(
                    key,
                    value
                )
            }
            //status internet
            val connectAvailable = UtilsAds.isConnectionAvailable(context)
            bundle.putString(
                "status_internet",
                (if (connectAvailable) "_yes" else "_no")
            )
            analytics.logEvent(TrackingEventName.FLOW_START.value, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the fuller ad_track event, which adds the source screen from
     * ConfigAds.instance.mKeyFromScreen and the action taken with the ad; a null type is logged as
     * "unknown". No event is sent when context is null.
     */
    fun trackingAllAds(
        context: Context?,
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String,
        actionWithAds: ActionWithAds,
        type: String?,
    ) {
        try {
            var analytics: FirebaseAnalytics? = null
            context?.let { analytics = FirebaseAnalytics.getInstance(it) }
            val params = Bundle()
            //status internet
            val connectAvailable = UtilsAds.isConnectionAvailable(context)
            params.putString(
                "status_internet",
                (if (connectAvailable) "_yes" else "_no")
            )
            params.putString(
                "action_name",
                actionName.value
            )
            params.putString(
                "status_Ad_position",
                "_${screen}"
            )
            params.putString(
                "status_result",
                statusResult.value
            )
            params.putString(
                "from",
                ConfigAds.instance.mKeyFromScreen
            )
            params.putString("action_ads", actionWithAds.value)
            //ads name
            params.putString("ads_name", type ?: "unknown")
            analytics?.logEvent(TrackingEventName.AD_TRACK.value, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs Firebase's ad_impression event with the revenue as value and the currency fixed to USD
     * whatever the network reports; a null context or any exception means nothing is logged and
     * nothing is reported back to the caller.
     */
    public fun measureAdRevenue(
        context: Context?,
        platform: String,
        adUnitName: String,
        adFormat: String,
        adSource: String,
        adRevenue: Double,
    ) {
        try {
            val firebaseAnalytics: FirebaseAnalytics? =
                context?.let { context ->
                    FirebaseAnalytics.getInstance(context)
                }
            val paramsAds = Bundle()

            paramsAds.putString(
                "ad_platform",
                platform
            )
            paramsAds.putString(
                "ad_unit_name",
                adUnitName
            )
            paramsAds.putString(
                "ad_format",
                adFormat
            )
            paramsAds.putString(
                "ad_source",
                adSource
            )

            paramsAds.putDouble(
                "value",
                adRevenue
            )
            paramsAds.putString(
                "currency",
                "USD"
            )

            firebaseAnalytics?.logEvent(
                "ad_impression",
                paramsAds
            )
        } catch (ex: Exception) {

        }
    }

    /**
     * A null currency becomes USD, while null unit name or source values are stored as null. The
     * Facebook and Adjust calls sit outside the try, so they still run when the Firebase logging
     * throws.
     */
    fun trackingCustomPaidAd(
        context: Context?,
        adsPlatformName: AdsPlatformName,
        revenue: Double,
        currency: String?,
        adUnitName: String?,
        adSource: String?,
        adsPlatformFormatName: AdsPlatformFormatName,
    ) {
        try {
            val analytics = FirebaseAnalytics.getInstance(
                context ?: MyAdsApp.context()
            )
            val bundle = Bundle()
            bundle.putString("ad_platform", adsPlatformName.value)
            bundle.putString("currency", currency ?: "USD")
            bundle.putDouble("value", revenue)
            bundle.putString("ad_unit_name", adUnitName)
            bundle.putString("ad_source", adSource)
            bundle.putString("ad_format", adsPlatformFormatName.value)
            analytics.logEvent("paid_ad_impression_1", bundle)
        } catch (ex: Exception) {

        }
        trackingFacebookEventRevenue(context, revenue, currency)
        trackCustomEventRevenue(eventRevenue = revenue, currencyCode = currency ?: "USD")
    }

    /**
     * The currency is compared with USD ignoring case. USD revenue is summed in a shared Float,
     * and the threshold is read from config; it falls back to 0.01 when the key is missing or not
     * stored as a Double. Example with the default: 0.004 and then 0.005 give 0.009, which is not
     * sent; a further 0.003 gives 0.012, which is above 0.01, so 0.012 is sent and the total
     * resets to 0. Any other currency is sent at once and never added to the total.
     */
    fun trackCustomEventRevenue(
        eventRevenue: Double,
        currencyCode: String,
        token: String = "kkzrb0",
    ) {
        val adjustEvent = AdjustEvent(token)
        if (currencyCode.lowercase(Locale.ROOT) == "USD".lowercase(Locale.ROOT)) {
            ConfigAds.instance.mSumRevenue += eventRevenue.toFloat()
            val eventValue = ConfigAds.instance.mSumRevenue
            val threshold = (ConfigAds.instance.mOtherConfig["total_rev_push_event"] as? Double) ?: 0.01
            // USD revenue is accumulated and only sent once it passes the configured threshold
            val conditionSend = eventValue > threshold
            if (conditionSend) {
                adjustEvent.setRevenue(eventValue.toDouble(), currencyCode)
                Adjust.trackEvent(adjustEvent)
                ConfigAds.instance.mSumRevenue = 0f
            }
        } else {
            adjustEvent.setRevenue(eventRevenue, currencyCode)
            Adjust.trackEvent(adjustEvent)
        }
    }

    // tracking conversion
    fun trackingCustomAdjust(
        token: String
    ) {
        // Sends an event that carries only the token, with no revenue or parameters, and has no
        // exception handling.
        val adjustEvent = AdjustEvent(token)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Each of these three wrappers sends one conversion event with its default token; a caller can
     * pass another token to override it.
     */
    public fun trackEventPurchaseSuccess(token: String = "75xybd") {
        return trackingCustomAdjust(token)
    }

    public fun trackEventTrialSuccess(token: String = "vdszvk") {
        return trackingCustomAdjust(token)
    }

    public fun trackEventSubSuccess(token: String = "z4xs5x") {
        return trackingCustomAdjust(token)
    }

    // fb report revenue
    fun trackingFacebookEventRevenue(context: Context?, eventRevenue: Double, currency: String?) {
        // With a null context nothing is logged. Catching Throwable also swallows the
        // IllegalArgumentException that Currency.getInstance throws for a code it does not
        // recognise, so that revenue is lost silently.
        try {
            context?.let {
                AppEventsLogger.newLogger(it)
                    .logPurchase(eventRevenue.toBigDecimal(), Currency.getInstance(currency ?: "USD"))
            }
        } catch (ex: Throwable) {

        }
    }

}
