/*
 * Handles an OK control on the TCL remote. It logs a tracking event, gives haptic feedback, and
 * then sends an ok command through the shared TCLRemoter within the fragment's lifecycle scope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

import com.connectsdk.util.ViewUtils

class TclOkButtonListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        // This uses the same "tcl_button_ok" key as TclOkClickListener, so events from the two
        // listeners are logged under one name.
        FirebaseTracking.remoteButton("tcl_button_ok", "success")
        // This ViewUtils comes from com.connectsdk.util, not from the app's remoteutils.other
        // helper that the click listeners use.
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.ok(
            fragment.lifecycleScope,
            object : ResultCallback {
                override fun onFail(error: Error) {

                }

                override fun onSuccess() {

                }
            })
    }
}
