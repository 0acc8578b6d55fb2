/*
 * Passes ad-show events to ActivityLockRegistry. Showed, timeout and dismiss only clear its
 * isShowing flag. A show failure releases the lock and resets the registry.
 */
package com.google.ik_sdk.config2

import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class AdShowCallback : IKShowAdListener {
    override fun onAdsShowed() {
        TraceLog.d("sdkLifecycle", "onAdsShowed")
        // isShowing drops as soon as the ad appears, not only when it is dismissed.
        ActivityLockRegistry.isShowing = false
    }

    override fun onAdsShowFail(error: IKAdError) {
        // The lock is cleared before reset runs, and logging happens last.
        ActivityLockRegistry.clearLock()
        ActivityLockRegistry.reset()
        TraceLog.d("sdkLifecycle", "onAdsShowFail code=$error")
    }

    override fun onAdsShowTimeout() { ActivityLockRegistry.isShowing = false }
    override fun onAdsDismiss() { ActivityLockRegistry.isShowing = false; TraceLog.d("sdkLifecycle", "onAdsDismiss") }
}
