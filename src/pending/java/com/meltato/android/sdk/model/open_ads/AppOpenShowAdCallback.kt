package com.meltato.android.sdk.model.open_ads

import android.app.Activity
import com.bmik.android.sdk.listener.SDKDialogLoadingCallback
import com.meltato.android.sdk.IkmSdkController

/**
 * onShow and onClose forward to the resume-ad dialog loading callback held by the controller.
 */
class AppOpenShowAdCallback(
    private val activity: Activity
) : SDKDialogLoadingCallback {
    override fun onShow() {
        IkmSdkController.getDialogLoadingResumeAdCallback()?.onShow()
    }

    override fun onClose() {
        IkmSdkController.getDialogLoadingResumeAdCallback()?.onClose()
    }
}
