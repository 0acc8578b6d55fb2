/*
 * Handles the keyboard button on the TCL remote screen. actionRemote logs a tracking event, gives
 * haptic feedback, and then sends the search command through the shared TCLRemoter function
 * control, using the fragment's lifecycleScope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class KeyboardRemoteListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_keyboard", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        TCLRemoter.instance?.tclFunctionControl?.apply {
            // The button is tracked under the keyboard name, but the command issued is search.
            // Both callbacks are empty, so the outcome is not shown anywhere.
            search(fragment.lifecycleScope, object : ResultCallback {
                override fun onSuccess() {

                }

                override fun onFail(error: Error) {
                }
            })
        }
    }
}
