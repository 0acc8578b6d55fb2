/*
 * Handles the seven key on the TCL remote: a tracking event and haptic feedback come first, then
 * tclFunctionControl.seven is given the fragment's lifecycleScope and a callback whose bodies are
 * empty.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclButtonSevenListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_seven", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // A null TCLRemoter.instance or tclFunctionControl ends the chain here, so the press is
        // tracked but no command goes out.
        TCLRemoter.instance?.tclFunctionControl?.seven(fragment.lifecycleScope, TclButtonSevenResultCallback())
    }
}

class TclButtonSevenResultCallback : ResultCallback {

    override fun onFail(error: Error) {
    }

    override fun onSuccess() {
    }
}
