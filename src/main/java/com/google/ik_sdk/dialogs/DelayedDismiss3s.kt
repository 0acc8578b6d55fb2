/*
 * Suspends three seconds, then dismisses the loading dialog; cancelling during the wait skips the
 * dismissal.
 */
package com.google.ik_sdk.dialogs

import com.dortalor.android.sdk.dialogs.IKSimpleDialogLoading
import kotlinx.coroutines.delay

class DelayedDismiss3s(private val loadingDialog: IKSimpleDialogLoading) {
    suspend fun run() {
        delay(3000)
        loadingDialog.dismissDialog()
    }
}
