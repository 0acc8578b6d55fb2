/*
 * Handles the power control on the TCL remote. It logs a tracking event, gives haptic feedback,
 * and then issues a command through the shared TCLRemoter within the fragment's lifecycle scope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclPowerListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_power", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // The power button is wired to the sleep command of tclFunctionControl. If
        // TCLRemoter.instance or tclFunctionControl is null, the tracking and vibration still
        // happen, but no command is sent.
        TCLRemoter.instance?.tclFunctionControl?.sleep(
            fragment.lifecycleScope,
            object : ResultCallback {
                override fun onFail(error: Error) {

                }

                override fun onSuccess() {

                }
            })
    }
}
