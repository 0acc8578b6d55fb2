/*
 * Tracks background and foreground through onStop and onStart, and on a return launches the
 * resume-ad checks on ActivityLockRegistry's main scope. The checks run in this order: a top
 * activity exists, resume ads are enabled, no ad is showing, the activity's class is listed, and
 * ActivityExclusionCheck passes. Only when all pass is isShowing set and the open ad shown.
 */
package com.google.ik_sdk.lifecycle

import androidx.lifecycle.LifecycleOwner
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.SDKLifecycleCallback
import com.google.ik_sdk.config.ShowFullAdsAction
import com.google.ik_sdk.config2.ActivityExclusionCheck
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.config2.AdShowCallback
import com.google.ik_sdk.config2.topActivityResolver
import kotlinx.coroutines.launch

/**
 * The SDK's callback on the whole app's lifecycle: when the app returns to the foreground over an
 * activity the app enabled and nothing excludes, the resume ad (the "inapp" open ad) shows.
 */
internal class SDKLifecycleCallbackImpl : SDKLifecycleCallback {
    /** Set when the app goes to the background; the first start of the process is no return. */
    private var wentBackground = false

    override fun onStart(owner: LifecycleOwner) {
        // Example: at process start onStart sees the flag false, so no ad shows. After onStop and
        // then onStart the flag is true; it is cleared before the launch, so one return makes one
        // attempt.
        if (!wentBackground) return
        wentBackground = false
        ActivityLockRegistry.appScope.launch {
            val activity = topActivityResolver() ?: return@launch
            if (!IKSdkController.mEnableShowResumeAds || ActivityLockRegistry.isShowing) return@launch
            // The class must be listed exactly; a subclass of a listed activity does not match.
            if (activity.javaClass !in IKSdkController.enableShowResumeAdActivities || !ActivityExclusionCheck(activity).check()) return@launch
            // Cleared by AdShowCallback when the ad is dismissed or fails.
            ActivityLockRegistry.isShowing = true
            ShowFullAdsAction(AdShowCallback(), "inapp", IKSdkController, activity)()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        wentBackground = true
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
