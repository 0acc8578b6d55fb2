/*
 * Handles consent before the splash ad and calls loadSplashScreenAdCore exactly once on every
 * path. Stored preference flags and PremiumChecker decide whether consent matters. If it does and
 * the device is offline, only the ad load runs. If ads can already be requested, UMP consent info
 * is refreshed afterwards. A successful refresh launches consentFlagCoroutine in the given scope
 * to store the new flag.
 */
package com.google.ik_sdk.binder

import android.app.Activity
import android.content.Context
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun splashConsentFlow(
    scope: CoroutineScope,
    context: Context,
    listener: IKLoadAdListener?,
    activity: Activity?
) {
    val canRequestAd = PreferenceStore.read(PreferenceKeys2.canRequestAdKey, false)
    // Either the stored flag or PremiumChecker can require consent handling; when both are false,
    // only the ad load runs.
    val needRequestConsent = PreferenceStore.read(PreferenceKeys2.needRequestKey, false) ||
            PremiumChecker.isConsentRequestNeeded(context)
    TraceLog.d("cmp", "needRequest=$needRequestConsent,canRequestAd=$canRequestAd")
    if (!needRequestConsent) {
        TraceLog.d("cmp", "not need request")
        IKSdkController.loadSplashScreenAdCore(listener)
        return
    }
    if (!PremiumChecker.isNetworkAvailable()) {
        TraceLog.d("cmp", "not connect internet")
        IKSdkController.loadSplashScreenAdCore(listener)
        return
    }
    if (canRequestAd) {
        IKSdkController.loadSplashScreenAdCore(listener)
    } else {
        // The form is requested before the ad load. This branch returns, so the refresh below runs
        // only when canRequestAd is true.
        IKSdkController.requestCMPForm(activity)
        IKSdkController.loadSplashScreenAdCore(listener)
        return
    }
    // Consent was already given: refresh the stored consent state in the background
    val consentRequestParameters = ConsentRequestParameters.Builder()
        .setTagForUnderAgeOfConsent(false)
        .build()
    // A null activity skips the refresh, but the splash ad load has already been requested.
    if (activity != null) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity.applicationContext)
        // On success the store update is launched in scope; on failure it is only logged, so the
        // stored flag stays unchanged.
        consentInformation.requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            { recheckConsent(scope, consentInformation) },
            { onRecheckFailed(it) }
        )
    }
}

private fun recheckConsent(scope: CoroutineScope, information: ConsentInformation) {
    TraceLog.d("cmp", "recheck onUpdate")
    scope.launch { consentFlagCoroutine(information) }
}

private fun onRecheckFailed(error: FormError) {
    TraceLog.d("cmp", "recheck onFail")
}
