/*
 * Connects PinCodeDialog to Android TV pairing. onOk passes the entered code, which may be null,
 * to the AndroidTVManager instance. onCancel reports the failure to TVConnect with a null device,
 * because this listener holds no device.
 */
package com.welnoren.global.remote.roku.utils

import android.app.Activity
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.AndroidTVManager

/**
 * The code the Android TV shows goes to its remote session; cancelling ends the attempt.
 */
class AndroidPinCodeListener(
    private val tvConnect: TVConnect,
    private val activity: Activity
) : PinCodeDialog.DialogListener {
    override fun onOk(pinCode: String?) {
        AndroidTVManager.getInstance(activity).sendPinCode(pinCode)
    }

    override fun onCancel() {
        tvConnect.onConnectFail(null)
    }
}
