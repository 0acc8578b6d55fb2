/*
 * Handles the down navigation key on the TCL remote screen. actionRemote gives haptic feedback
 * first, then logs a tracking event, then sends down through the shared TCLRemoter function
 * control using the fragment's lifecycleScope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class DownRemoteListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        FirebaseTracking.remoteButton("tcl_button_down", "success")
        // If the remoter instance or its control is null, the safe calls skip sending. The empty
        // callbacks do nothing with either result.
        TCLRemoter.instance?.tclFunctionControl?.apply {
            down(fragment.lifecycleScope, object : ResultCallback {
                override fun onSuccess() {

                }

                override fun onFail(error: Error) {
                }
            })
        }
    }
}
