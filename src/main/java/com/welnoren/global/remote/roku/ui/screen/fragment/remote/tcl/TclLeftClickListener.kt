/*
 * Handles the left control on the TCL remote screen. Each call vibrates the device, logs a
 * tracking event, and then asks the shared TCLRemoter's function control to send a left command
 * within the fragment's lifecycle scope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclLeftClickListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        // The helper receives the value 20. fragment.context is null while the fragment is
        // detached, and that value is passed along unchanged.
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        FirebaseTracking.remoteButton("tcl_button_left", "success")
        // The safe calls skip the command when TCLRemoter.instance or its tclFunctionControl is
        // null. By then the haptic pulse and the tracking event above have already run.
        TCLRemoter.instance?.tclFunctionControl?.left(
            fragment.lifecycleScope,
            object : ResultCallback {
                override fun onFail(error: Error) {

                }

                override fun onSuccess() {

                }
            })
    }
}
