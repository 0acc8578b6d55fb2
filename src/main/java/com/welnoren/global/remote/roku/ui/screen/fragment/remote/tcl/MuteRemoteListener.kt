/*
 * Handles the mute key on the TCL remote screen. actionRemote gives haptic feedback and sends mute
 * through the shared TCLRemoter function control, using the fragment's lifecycleScope. Unlike the
 * other listeners here, it logs no tracking event.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter

class MuteRemoteListener(private val fragment: RemoteTCLFragment) : RemoteListener {
    override fun actionRemote() {
        ViewUtils.provideHapticFeedback(fragment.context, 20)
        // If the instance or its control is null, the command is skipped and nothing else happens.
        TCLRemoter.instance?.tclFunctionControl?.apply {
            mute(fragment.lifecycleScope, object : ResultCallback {
                override fun onSuccess() {

                }

                override fun onFail(error: Error) {
                }
            })
        }
    }
}
