/*
 * Shows the splash ad and stores its return value in a shared reference. Code outside the
 * coroutine can read the result once run finishes.
 */
package com.google.ik_sdk.binder

import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlin.jvm.internal.Ref

class SplashAdShower(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val activity: Activity,
    private val listener: IKShowAdListener
) {
    suspend fun run() {
        resultRef.element = IKSdkController.showSplashScreenAd(activity, listener)
    }
}
