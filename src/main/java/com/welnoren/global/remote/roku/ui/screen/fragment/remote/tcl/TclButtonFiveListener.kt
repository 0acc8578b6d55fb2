/*
 * Sends the five key to a TCL TV when its button is pressed, after logging a tracking event and
 * haptic feedback; the matching callback below leaves both outcomes without effect.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclButtonFiveListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        // The status is always "success" here because it is recorded before the command is sent,
        // whatever the TV later reports.
        FirebaseTracking.remoteButton("tcl_button_five", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.five(fragment.lifecycleScope, TclButtonFiveResultCallback())
    }
}

class TclButtonFiveResultCallback : ResultCallback {

    override fun onFail(error: Error) {
    }

    override fun onSuccess() {
    }
}
