/*
 * Handles the play/pause key on the TCL remote screen. actionRemote logs a tracking event, gives
 * haptic feedback through the fragment's context, and then sends playPause through the shared
 * TCLRemoter function control.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class PlayPauseRemoteListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        FirebaseTracking.remoteButton("tcl_button_play_pause", "success")
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // The event is recorded with a success status before this step, whatever happens next. A
        // null instance or control skips the command, and the empty callbacks ignore its outcome.
        TCLRemoter.instance?.tclFunctionControl?.apply {
            playPause(fragment.lifecycleScope, object : ResultCallback {
                override fun onSuccess() {

                }

                override fun onFail(error: Error) {
                }
            })
        }
    }
}
