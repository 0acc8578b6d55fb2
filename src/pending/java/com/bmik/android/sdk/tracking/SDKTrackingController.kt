/*
 * Funnels app, screen and ad tracking into TrackingEventSender, mostly through @JvmStatic
 * overloads that Java can call as plain static methods. Most ad overloads take the context from
 * SDKBaseApplication and differ only in how the custom id arrives: left out it becomes "0", a Long
 * is turned into text, and a String passes through, with optional extra key-value pairs.
 * Paid-impression reporting sends two named events plus a revenue call keyed by ad type. Custom
 * Adjust tokens go straight to the Adjust SDK, and ad revenue is also logged as a Firebase
 * AD_IMPRESSION event. The object keeps no state of its own.
 */
package com.bmik.android.sdk.tracking

import android.content.Context
import android.os.Bundle

import kotlin.Pair

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.sdk_bmik.AdsFlagHelper
import com.google.sdk_bmik.TrackingEventSender

object SDKTrackingController {

    /**
     * Callers may pass null for context because it is never read; this overload also goes through
     * trackAppEvent rather than trackEvent.
     */
    @JvmStatic
    fun trackingAllApp(context: Context?, eventName: String, vararg param: Pair<String?, String?>) {
        // the application context is used, not the given one
        return TrackingEventSender.trackAppEvent(SDKBaseApplication.context(), eventName, *param)
    }

    /**
     * Unlike the String overload, this one forwards the caller's own context, which may be null,
     * and uses trackEvent.
     */
    @JvmStatic
    fun trackingAllApp(
        context: Context?, eventName: TrackingEventName,
        vararg param: Pair<String?, String?>
    ) {
        return TrackingEventSender.trackEvent(context, eventName, *param)
    }

    /**
     * Same sender path as the TrackingEventName overload, but it takes a free-form event name
     * string.
     */
    @JvmStatic
    fun customizeTracking(context: Context?, eventName: String, vararg param: Pair<String?, String?>) {
        return TrackingEventSender.trackEvent(context, eventName, *param)
    }

    /**
     * Empty or whitespace-only tokens are dropped silently; any other token is sent as a bare
     * Adjust event with no revenue or parameters.
     */
    @JvmStatic
    fun trackingCustomAdjust(token: String) {
        if (token.isBlank()) return
        Adjust.trackEvent(AdjustEvent(token))
    }

    /**
     * The screen-action fields are forwarded by position, and a null ads_id is passed on as it is.
     */
    @JvmStatic
    fun logScreenAction(context: Context?, function_name: String, screen: String, detail: String, ads_id: String?) {
        return TrackingEventSender.trackEvent(context, function_name, screen, detail, ads_id)
    }

    /**
     * With no id argument, the literal "0" is sent as the custom id, so the sender cannot tell
     * this call from one that passes "0" explicitly.
     */
    @JvmStatic
    fun trackingAllAds(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String,
        actionWithAds: ActionWithAds,
        adsName: String?,
        typeAdsName: String?
    ) {
        return TrackingEventSender.trackEvent(
            SDKBaseApplication.context(), actionName, statusResult, screen, actionWithAds, adsName, "0", typeAdsName
        )
    }

    /**
     * A Long id is turned into its decimal text, for example 1234L becomes "1234", before the same
     * sender call that the String-id overloads use.
     */
    @JvmStatic
    fun trackingAllAds(
        actionName: ActionAdsName, statusResult: StatusAdsResult, screen: String,
        actionWithAds: ActionWithAds, adsName: String?, adsCustomId: Long, typeAdsName: String?

    ) {
        return TrackingEventSender.trackEvent(
            SDKBaseApplication.context(), actionName, statusResult, screen, actionWithAds, adsName,
            adsCustomId.toString(), typeAdsName
        )
    }

    /**
     * Extra caller pairs follow the fixed fields, and the id defaults to "0" as in the first
     * overload.
     */
    @JvmStatic
    fun trackingAllAds(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String,
        actionWithAds: ActionWithAds,
        adsName: String?,
        typeAdsName: String?,
        vararg otherParam: Pair<String?, String?>
    ) {
        return TrackingEventSender.trackEvent(
            SDKBaseApplication.context(), actionName, statusResult, screen, actionWithAds, adsName, "0", typeAdsName, *otherParam
        )

    }

    /**
     * Combines the Long-to-text id conversion with the trailing extra pairs.
     */
    @JvmStatic
    fun trackingAllAds(
        actionName: ActionAdsName, statusResult: StatusAdsResult, screen: String,
        actionWithAds: ActionWithAds, adsName: String?, adsCustomId: Long, typeAdsName: String?,
        vararg otherParam: Pair<String?, String?>
    ) {
        return TrackingEventSender.trackEvent(
            SDKBaseApplication.context(),
            actionName,
            statusResult,
            screen,
            actionWithAds,
            adsName,
            adsCustomId.toString(),
            typeAdsName,
            *otherParam
        )

    }

    /**
     * A String id passes through unchanged, so the caller controls its exact format.
     */
    @JvmStatic
    fun trackingAllAds(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String,
        actionWithAds: ActionWithAds,
        adsName: String?,
        adsCustomId: String,
        typeAdsName: String?
    ) {
        return TrackingEventSender.trackEvent(
            SDKBaseApplication.context(),
            actionName,
            statusResult,
            screen,
            actionWithAds,
            adsName,
            adsCustomId,
            typeAdsName
        )
    }

    @JvmStatic
    fun trackingAllAds(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String,
        actionWithAds: ActionWithAds,
        adsName: String?,
        adsCustomId: String,
        typeAdsName: String?,
        vararg otherParam: Pair<String?, String?>
    ) {
        return TrackingEventSender.trackEvent(
            SDKBaseApplication.context(), actionName, statusResult, screen, actionWithAds, adsName, adsCustomId,
            typeAdsName, *otherParam
        )
    }

    /**
     * No ad name, id or type is sent; all detail comes from the pairs, which reach a different
     * sender overload.
     */
    @JvmStatic
    fun trackingAllAds(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String,
        actionWithAds: ActionWithAds,
        vararg multiValue: Pair<String?, String?>
    ) {
        return TrackingEventSender.trackEvent(SDKBaseApplication.context(), actionName, statusResult, screen, actionWithAds, *multiValue)
    }

    fun trackingAdLog(vararg multiValue: Pair<String?, String?>) {
        TrackingEventSender.trackEvent(SDKBaseApplication.context(), TrackingEventName.AD_LOG_TRACK.value, *multiValue)
    }


    /**
     * Blank tokens return early. Otherwise the purchase details go into a string map, and any
     * Throwable from building or sending it is swallowed, so the caller never sees a tracking
     * failure.
     */
    fun trackingAdjustInAppPurchase(
        token: String,
        product_id: String,
        orderId: String,
        purchase_time: String,
        product_type: String,
        revenue: Double,
        currencyCode: String
    ) {
        if(token.isBlank()) return
        try {
            val param = hashMapOf<String, String>()
            param["product_id"] = product_id
            param["order_id"] = orderId
            param["purchase_timestampt"] = purchase_time
            param["product_type"] = product_type
            TrackingEventSender.trackEvent(token, revenue, currencyCode, param)
        } catch (e: Throwable) {
        }
    }

    fun trackingCustomPaidAd(
        adsPlatformName: AdsPlatformName,
        adsPlatformString: String,
        revenue: Double,
        currencyCode: String?,
        adUnitName: String?,
        adsPlatformVersion: String?,
        adsPlatformFormatName: AdsPlatformFormatName,
        adFormatString: String
    ) {
        // By default the event is paid_ad_impression_1 with onlySendSelf true; the custom-event
        // flag switches the name to paid_ad_impression_custom and clears onlySendSelf.
        var eventName = "paid_ad_impression_1"
        var onlySendSelf = true

        if(AdsFlagHelper.useCustomPaidAdEvent) {
            onlySendSelf = false
            eventName = "paid_ad_impression_custom"
        }

        TrackingEventSender.trackEvent(
            SDKBaseApplication.context(),
            eventName,
            adsPlatformName, revenue, currencyCode, adUnitName, adsPlatformVersion,
            adsPlatformFormatName, adsPlatformString, adFormatString, onlySendSelf
        )

        // all
        eventName = "paid_ad_impression_all"
        // This event is always sent as well, with onlySendSelf false, so each paid impression
        // yields two named events whatever the flag says.
        TrackingEventSender.trackEvent(
            SDKBaseApplication.context(),
            eventName,
            adsPlatformName, revenue, currencyCode, adUnitName, adsPlatformVersion,
            adsPlatformFormatName, adsPlatformString, adFormatString, false
        )

        try {
            // A null currency falls back to USD only for this revenue call; the two named events
            // above received the raw nullable value.
            val currency = currencyCode ?: "USD"

            // Open ads are reported as interstitial, and any format outside these five becomes the
            // text "null", giving ad_type=null in the params.
            val adType = when (adsPlatformFormatName) {
                AdsPlatformFormatName.BANNER -> "banner"
                AdsPlatformFormatName.NATIVE -> "native"
                AdsPlatformFormatName.REWARDED_VIDEO -> "rewarded_video"
                AdsPlatformFormatName.INTERSTITIAL -> "interstitial"
                AdsPlatformFormatName.OPEN_AD -> "interstitial"
                else -> {
                    "null"
                }
            }

            val params = hashMapOf<String, String>(
                "ad_type" to adType
            )

            // A failure here is swallowed, but the two events already sent above stay sent.
            TrackingEventSender.trackEvent(revenue, currency, params)
        } catch (e: Throwable) {

        }
    }


    fun measureAdRevenue(
        platform: String,
        adUnitName: String,
        adFormat: String,
        adSource: String,
        value: Double
    ) {
        // A null application context leaves firebaseAnalytics null, so the bundle is still built
        // but nothing is logged.
        val context = SDKBaseApplication.context()
        try {
            val firebaseAnalytics = context?.let {
                FirebaseAnalytics.getInstance(
                    it
                )
            }
            val params = Bundle()
            params.putString(
                FirebaseAnalytics.Param.AD_PLATFORM,
                platform
            )
            params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitName)
            params.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat)
            params.putString(
                FirebaseAnalytics.Param.AD_SOURCE,
                adSource
            )
            params.putDouble(FirebaseAnalytics.Param.VALUE, value)
            // Currency is fixed to USD whatever the platform reported, so value is logged as a USD
            // amount.
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.AD_IMPRESSION,
                params
            )
        } catch (ignored: Exception) {
        }
    }
}
