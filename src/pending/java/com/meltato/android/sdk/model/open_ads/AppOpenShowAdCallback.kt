package com.meltato.android.sdk.model.open_ads

import android.app.Activity
import com.bmik.android.sdk.listener.SDKDialogLoadingCallback
import com.meltato.android.sdk.IkmSdkController

/**
 * onShow and onClose make the same controller call, so both events are treated alike.
 */
class AppOpenShowAdCallback(
    private val activity: Activity
) : SDKDialogLoadingCallback {
    override fun onShow() {
        IkmSdkController.getDialogLoadingResumeAdCallback()
    }

    override fun onClose() {
        IkmSdkController.getDialogLoadingResumeAdCallback()
    }
}
