/*
 * Turns a downward swipe on the TCL remote into a down command. It logs a tracking event, gives
 * haptic feedback, and then sends down through the shared TCLRemoter within the fragment's
 * lifecycle scope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

import com.connectsdk.util.ViewUtils

class TclSwipeDownListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_down", "success")
        // This ViewUtils comes from com.connectsdk.util, not from the app's remoteutils.other
        // helper. fragment.context is null while the fragment is detached.
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // Nothing is sent when TCLRemoter.instance or tclFunctionControl is null.
        TCLRemoter.instance?.tclFunctionControl?.down(
            fragment.lifecycleScope,
            object : ResultCallback {
                override fun onFail(error: Error) {

                }

                override fun onSuccess() {

                }
            })
    }
}
