/*
 * Handles the four color keys on the TCL remote screen. Each click method passes
 * fragment.checkShowAds the same arguments plus a RemoteListener, and the key is sent only if
 * checkShowAds calls that listener's actionRemote. actionRemote logs a tracking event for its
 * color, gives haptic feedback, and sends red, green, yellow or blue through the shared TCLRemoter
 * function control, using the fragment's lifecycleScope.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.OnClickButton
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

class ColorButtonsListener(private val fragment: RemoteTCLFragment) : OnClickButton {
    override fun clickRed() {
        // The key is not sent here. Sending is deferred to checkShowAds, which receives 3 and true
        // as given and decides whether actionRemote is invoked.
        fragment.checkShowAds(3, true, object : RemoteListener {
            override fun actionRemote() {
                FirebaseTracking.remoteButton("tcl_button_red", "success")
                ViewUtils.provideHapticFeedback(fragment.context, 20)
                // If TCLRemoter.instance or its tclFunctionControl is null, the safe calls skip
                // the command, while the tracking event and haptic pulse are still issued.
                TCLRemoter.instance?.tclFunctionControl?.apply {
                    red(fragment.lifecycleScope, object : ResultCallback {
                        // Both callbacks are empty, so neither outcome of the red command changes
                        // the screen or the tracking already recorded.
                        override fun onSuccess() {

                        }

                        override fun onFail(error: Error) {
                        }
                    })
                }
            }

        })
    }

    override fun clickGreen() {
        // Same flow as clickRed, differing only in the tracking name and the green command.
        fragment.checkShowAds(3, true, object : RemoteListener {
            override fun actionRemote() {
                FirebaseTracking.remoteButton("tcl_button_green", "success")
                ViewUtils.provideHapticFeedback(fragment.context, 20)
                TCLRemoter.instance?.tclFunctionControl?.apply {
                    green(fragment.lifecycleScope, object : ResultCallback {
                        override fun onSuccess() {

                        }

                        override fun onFail(error: Error) {
                        }
                    })
                }
            }

        })
    }

    override fun clickYellow() {
        // Same flow as clickRed, with the yellow tracking name and command.
        fragment.checkShowAds(3, true, object : RemoteListener {
            override fun actionRemote() {
                FirebaseTracking.remoteButton("tcl_button_yellow", "success")
                ViewUtils.provideHapticFeedback(fragment.context, 20)
                TCLRemoter.instance?.tclFunctionControl?.apply {
                    yellow(fragment.lifecycleScope, object : ResultCallback {
                        override fun onSuccess() {

                        }

                        override fun onFail(error: Error) {
                        }
                    })
                }
            }

        })
    }

    override fun clickBlue() {
        // Same flow as clickRed, with the blue tracking name and command.
        fragment.checkShowAds(3, true, object : RemoteListener {
            override fun actionRemote() {
                FirebaseTracking.remoteButton("tcl_button_blue", "success")
                ViewUtils.provideHapticFeedback(fragment.context, 20)
                TCLRemoter.instance?.tclFunctionControl?.apply {
                    blue(fragment.lifecycleScope, object : ResultCallback {
                        override fun onSuccess() {

                        }

                        override fun onFail(error: Error) {
                        }
                    })
                }
            }

        })
    }

}
