/*
 * Wires the TCL four key: actionRemote tracks the press, calls the haptic helper through
 * ViewUtils, and forwards four to TCLRemoter's function control with a fresh
 * TclButtonFourResultCallback each time.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclButtonFourListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_four", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // The fragment's lifecycleScope is handed to the control, and androidx cancels that
        // scope's coroutines when the fragment is destroyed.
        TCLRemoter.instance?.tclFunctionControl?.four(fragment.lifecycleScope, TclButtonFourResultCallback())
    }
}

/**
 * Both overrides are empty, so a failed send is neither shown nor logged.
 */
class TclButtonFourResultCallback : ResultCallback {

    override fun onFail(error: Error) {
    }

    override fun onSuccess() {
    }
}
