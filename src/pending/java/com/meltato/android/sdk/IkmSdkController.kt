/*
 * Holds process-wide settings for resume and interstitial ads and writes network and listener
 * state into the shared AppLifecycleState. Its setters are public for the two loading times; the
 * other settings can only be changed by code inside this object.
 */
package com.meltato.android.sdk

import android.content.Context

import com.bmik.android.sdk.listener.IkmDialogLoadingResumeCallback
import com.bmik.android.sdk.listener.keep.OnUserAttributionChangedListener

import com.meltato.android.sdk.model.dto.SDKNetworkType
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.AppLifecycleState

object IkmSdkController {
    var delayHandlerShowResumeAds = 200L
        private set

    var delayTimeShowShowResumeAds = 0L
        private set

    // time application sdk enable show resume ad
    var mEnableShowResumeAds = false
        private set

    // Loading time before show open ad, never below 1000
    var loadingTimeShowResumeAds = 1000L
        set(value) {
            // Values below the floor are raised to it, so setting 500 stores 1000 while 2500 stays
            // 2500.
            field = if (value < 1000) 1000 else value
        }
    /**
     * Uses the same floor of 1000 as loadingTimeShowResumeAds.
     */
    var loadingTimeShowInterstitial = 1000L
        set(value) {
            field = if (value < 1000) 1000 else value
        }
    var mEnableShowLoadingResumeAds = false
        private set
    var mEnableTimeOutShowOpenAd = false
        private set
    var mTimeOutShowOpenAd : Long = 30000
        private set
    var mEnableTimeOutShowInterstitialAd = false
        private set
    var mTimeOutShowInterstitialAd : Long = 30000
        private set

    fun setEnableShowResumeAds(enable: Boolean) {
        mEnableShowResumeAds = enable
    }

    fun setEnableRewarded(enable : Boolean){
        SDKBaseController.getInstance().setEnableRewarded(enable)
    }

    fun addActivityEnableShowResumeAd(vararg activity: Class<*>) {
        // Appends to the shared AppLifecycleState list, and earlier additions are kept.
        AppLifecycleState.resumeAdActivities.addAll(activity)
    }

    fun setOnAttributionChangedListener(
        onUserAttributionChangedListener: OnUserAttributionChangedListener
    ) {
        AppLifecycleState.attributionChangedListener = onUserAttributionChangedListener
    }

    fun getDialogLoadingResumeAdCallback(): IkmDialogLoadingResumeCallback? {
        return null
    }

    /**
     * Repeats the network check done at application start, so a caller can refresh the state on
     * demand.
     */
    fun reloadNetworkState(context: Context) {
        AppLifecycleState.networkType = IkmSdkUtils.isInternetAvailable(context)
        // Any network type except NotConnect counts as available.
        AppLifecycleState.isNetworkAvailable = AppLifecycleState.networkType != SDKNetworkType.NotConnect
    }
}
