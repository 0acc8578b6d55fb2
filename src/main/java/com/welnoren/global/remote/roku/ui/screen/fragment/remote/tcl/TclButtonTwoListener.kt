/*
 * Turns a press on the TCL two key into a command sent through the shared TCLRemoter, preceded by
 * a tracking event and haptic feedback; results go to an empty callback.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclButtonTwoListener(private val fragment: RemoteTCLFragment) : RemoteListener{
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_two", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // Nothing is sent, and the callback is never called, when TCLRemoter.instance or its
        // tclFunctionControl is null.
        TCLRemoter.instance?.tclFunctionControl?.two(fragment.lifecycleScope, TclButtonTwoResultCallback())
    }
}

class TclButtonTwoResultCallback : ResultCallback {

    override fun onFail(error: Error) {
    }

    override fun onSuccess() {
    }
}
