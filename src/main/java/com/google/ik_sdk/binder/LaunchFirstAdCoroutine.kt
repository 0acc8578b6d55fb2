/*
 * Starts the app-open ad at most once among callers that share the same AtomicBoolean, launching
 * it on Dispatchers.Default in IKSdkController.sdkScope.
 */
package com.google.ik_sdk.binder

import com.google.ik_sdk.session.AdShowCallback
import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Launches the app-open ad, only for the first caller that flips [isShowOpenFirstRunning]. */
suspend fun launchFirstAdCoroutine(
    isShowOpenFirstRunning: AtomicBoolean,
    activity: Activity,
    adsCallback: AdShowCallback
) {
    // compareAndSet is atomic, so only one caller wins; the flag is never reset here, so later
    // calls do nothing.
    if (isShowOpenFirstRunning.compareAndSet(false, true)) {
        // launch returns right away, so this function does not wait for the ad to finish.
        IKSdkController.sdkScope.launch(
            context = Dispatchers.Default
        ) { appOpenAdCoroutine(false, activity, adsCallback) }
    }
}
