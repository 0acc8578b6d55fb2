/*
 * Turns a rightward swipe on the TCL remote into a right command. It logs a tracking event, gives
 * haptic feedback, and then sends right through the shared TCLRemoter within the fragment's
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

class TclSwipeRightListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        // This uses the same "tcl_button_right" key as TclRightClickListener, so swipes and clicks
        // are logged under one name.
        FirebaseTracking.remoteButton("tcl_button_right", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // Nothing is sent when TCLRemoter.instance or tclFunctionControl is null. The vibration
        // and the tracking event have already run by then.
        TCLRemoter.instance?.tclFunctionControl?.right(
            fragment.lifecycleScope,
            object : ResultCallback {
                override fun onFail(error: Error) {

                }

                override fun onSuccess() {

                }
            })
    }
}
