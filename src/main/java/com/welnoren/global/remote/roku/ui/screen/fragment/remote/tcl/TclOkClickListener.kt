/*
 * Handles the OK click on the TCL remote screen. It vibrates the device, logs a tracking event,
 * and then sends an ok command through the shared TCLRemoter within the fragment's lifecycle
 * scope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class TclOkClickListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        FirebaseTracking.remoteButton("tcl_button_ok", "success")
        // The fragment's lifecycleScope is passed on, so any coroutine launched in it is cancelled
        // once the fragment's lifecycle is destroyed. Nothing is sent when TCLRemoter.instance or
        // tclFunctionControl is null.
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
