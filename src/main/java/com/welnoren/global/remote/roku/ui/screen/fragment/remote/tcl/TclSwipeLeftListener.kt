/*
 * Turns a leftward swipe on the TCL remote into a left command. It logs a tracking event, gives
 * haptic feedback, and then sends left through the shared TCLRemoter within the fragment's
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

class TclSwipeLeftListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        // This uses the same "tcl_button_left" key as TclLeftClickListener, so swipes and clicks
        // are logged under one name.
        FirebaseTracking.remoteButton("tcl_button_left", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // The same left command as the click listener is sent. Nothing is sent when
        // TCLRemoter.instance or tclFunctionControl is null.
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
