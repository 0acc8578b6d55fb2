/*
 * OK passes the entered code, possibly null, straight to the shared manager's sendPinCode, and
 * cancel calls checkConnectFail.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.AndroidTVManager

/** The code the Android TV shows goes to its remote session; cancelling shows the failure. */
class showAndroidPairingCodeListener(private val activity: ConnectActivity) : PinCodeDialog.DialogListener {
    override fun onOk(pinCode: String?) {
        // This listener reports nothing after sending the code.
        AndroidTVManager.getInstance(activity).sendPinCode(pinCode)
    }

    override fun onCancel() = activity.checkConnectFail()
}
