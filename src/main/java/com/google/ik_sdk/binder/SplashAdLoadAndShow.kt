/*
 * Requests a splash ad with a null listener and then shows it with the caller's listener. The show
 * call happens right after the load call returns.
 */
package com.google.ik_sdk.binder

import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class SplashAdLoadAndShow(
    private val activity: Activity,
    private val listener: IKShowAdListener
) {
    suspend fun run() {
        IKSdkController.loadSplashScreenAd(activity, null)
        IKSdkController.showSplashScreenAd(activity, listener)
    }
}
