/*
 * Handles the up action on the TCL remote. It logs a tracking event and gives a 20 ms haptic
 * pulse, then asks the shared TCL remoter to send up inside the fragment's lifecycle scope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

import com.connectsdk.util.ViewUtils

class SwipeTopRemoteListener(private val fragment: RemoteTCLFragment) : RemoteListener {

    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_up", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // If there is no remoter instance or no function control, the press is still logged and
        // felt but nothing is sent.
        TCLRemoter.instance?.let { remoter ->
            remoter.tclFunctionControl?.up(
                fragment.lifecycleScope,
                TclSwipeTopResultCallback()
            )
        }
    }
}
