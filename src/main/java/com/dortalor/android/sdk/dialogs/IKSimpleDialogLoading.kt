/*
 * Builds a spinner dialog the user can't cancel, only when a context exists, and dismisses it on
 * request.
 */
package com.dortalor.android.sdk.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The SDK's plain loading dialog: a spinner that the delayed dismiss steps close. */
class IKSimpleDialogLoading(val context: Context?) {

    private val dialog: Dialog? = context?.let { Dialog(it).apply { setContentView(ProgressBar(it)); setCancelable(false) } }

    fun dismissDialog() {
        // Any error thrown by dismiss is swallowed.
        runCatching { if (dialog?.isShowing == true) dialog.dismiss() }
    }
}
