/*
 * Receives an ADB connection's callbacks and moves each one onto the main thread before touching
 * the dialog or the activity. Every outcome closes the waiting dialog if it is still showing. A
 * connection then leads to checkConnected and a failure to connectFailed, while a PIN request only
 * closes the dialog.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogConnectFireTV
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.FireTVManager

/** The ADB session's outcome: the waiting dialog closes and the attempt ends either way. */
class onFailureStartConnectByAdbListener(
    private val dialog: DialogConnectFireTV,
    private val activity: ConnectActivity,
    private val device: ConnectableDevice
) : FireTVManager.FireTVListener {
    override fun onPinRequested() {
        activity.runOnUiThread { if (dialog.isShowing) dialog.dismiss() }
    }

    override fun onConnected() {
        activity.runOnUiThread {
            // isShowing avoids dismissing a dialog that is already closed, for example by its
            // Cancel button.
            if (dialog.isShowing) dialog.dismiss()
            activity.checkConnected(device)
        }
    }

    override fun onConnectionFailed(error: String?) {
        activity.runOnUiThread {
            if (dialog.isShowing) dialog.dismiss()
            activity.connectFailed(device)
        }
    }
}
