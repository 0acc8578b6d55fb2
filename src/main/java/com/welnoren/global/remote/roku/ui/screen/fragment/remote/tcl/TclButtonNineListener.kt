/*
 * Pressing nine on the TCL remote screen runs actionRemote, which logs the press, calls the haptic
 * helper with the fragment's context, then sends nine through the shared TCLRemoter.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclButtonNineListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_nine", "success")
        // fragment.context is nullable and is read at tap time, so a tap after the fragment
        // detaches passes null to the haptic helper.
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.nine(fragment.lifecycleScope, TclButtonNineResultCallback())
    }
}

class TclButtonNineResultCallback : ResultCallback {

    override fun onFail(error: Error) {
    }

    override fun onSuccess() {
    }
}
