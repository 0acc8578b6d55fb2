/*
 * Suspends half a second, then dismisses the loading dialog; cancelling during the wait skips the
 * dismissal.
 */
package com.google.ik_sdk.dialogs

import com.dortalor.android.sdk.dialogs.IKSimpleDialogLoading
import kotlinx.coroutines.delay

class DelayedDismiss500ms(private val loadingDialog: IKSimpleDialogLoading) {
    suspend fun run() {
        delay(500)
        loadingDialog.dismissDialog()
    }
}
