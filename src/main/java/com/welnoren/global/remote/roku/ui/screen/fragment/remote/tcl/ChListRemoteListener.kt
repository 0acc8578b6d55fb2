/*
 * Handles the channel-list button on the TCL remote screen. actionRemote logs a tracking event,
 * gives haptic feedback through the fragment's context, and then asks the shared TCLRemoter's
 * function control to send chList.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class ChListRemoteListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_ch_list", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // The safe calls check both TCLRemoter.instance and tclFunctionControl. If either is null,
        // nothing is sent, but the tracking event and haptic pulse above have already been issued.
        TCLRemoter.instance?.tclFunctionControl?.apply {
            chList(fragment.lifecycleScope, object : ResultCallback {
                override fun onSuccess() {

                }

                override fun onFail(error: Error) {
                }
            })
        }
    }
}
