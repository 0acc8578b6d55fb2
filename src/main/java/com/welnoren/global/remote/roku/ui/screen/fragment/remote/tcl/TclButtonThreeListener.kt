/*
 * Handles the TCL three key: actionRemote logs a tracking event, gives haptic feedback, then
 * passes the fragment's lifecycleScope and a new callback to tclFunctionControl.three.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclButtonThreeListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        // Tracking records the button key with the status "success" before the send starts, so the
        // event counts presses, not delivered commands.
        FirebaseTracking.remoteButton("tcl_button_three", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.three(fragment.lifecycleScope, TclButtonThreeResultCallback())
    }
}

class TclButtonThreeResultCallback : ResultCallback {

    override fun onFail(error: Error) {
    }

    override fun onSuccess() {
    }
}
