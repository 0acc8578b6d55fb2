/*
 * Waits two seconds, then dismisses the loading dialog.
 */
package com.google.ik_sdk.dialogs

import com.dortalor.android.sdk.dialogs.IKSimpleDialogLoading
import kotlinx.coroutines.delay

class DelayedDismiss2s(private val loadingDialog: IKSimpleDialogLoading) {
    suspend fun run() {
        // Without a context the dialog is never dismissed.
        loadingDialog.context ?: return
        delay(2000)
        loadingDialog.dismissDialog()
    }
}
