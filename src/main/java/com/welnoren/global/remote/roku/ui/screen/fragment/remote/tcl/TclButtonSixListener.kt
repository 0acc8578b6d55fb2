/*
 * Sends six to a TCL TV on press: actionRemote logs the button with a fixed success status,
 * provides haptic feedback and calls six on TCLRemoter's function control.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclButtonSixListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_six", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.six(fragment.lifecycleScope, TclButtonSixResultCallback())
    }
}

/**
 * Result callback for six; both bodies are empty, so nothing is updated or retried when the
 * command finishes or fails.
 */
class TclButtonSixResultCallback : ResultCallback {

    override fun onFail(error: Error) {
    }

    override fun onSuccess() {
    }
}
