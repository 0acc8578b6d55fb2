package com.google.ik_sdk.config2

import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class AdShowCallback : IKShowAdListener {
    override fun onAdsShowed() {
        TraceLog.d("sdkLifecycle", "onAdsShowed")
        ActivityRegistry.isShowing = false
    }

    /**
     * Failure clears the lock and resets the registry; other callbacks only clear isShowing.
     */
    override fun onAdsShowFail(error: IKAdError) {
        ActivityRegistry.clearLock()
        ActivityRegistry.reset()
        TraceLog.d("sdkLifecycle", "onAdsShowFail code=$error")
    }

    /**
     * Timeout is not logged, unlike shown and dismissed.
     */
    override fun onAdsShowTimeout() { ActivityRegistry.isShowing = false }
    override fun onAdsDismiss() { ActivityRegistry.isShowing = false; TraceLog.d("sdkLifecycle", "onAdsDismiss") }
}
