package com.google.ik_sdk.binder

import com.dortalor.android.sdk.IKSdkController

// Resumes the controller's suspended ad event tracking
class ControllerLoadContinuation {
    /**
     * Every argument is null or zero; the tracking result is returned unchanged.
     */
    suspend fun run(): Any? {
        return IKSdkController.trackAdEvent(null, 0L, 0, null, null, null)
    }
}
