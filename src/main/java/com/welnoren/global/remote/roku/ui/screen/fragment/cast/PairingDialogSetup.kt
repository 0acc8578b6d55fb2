/*
 * Starts a PIN-code pairing connection to the device with the fragment's listener attached. Then,
 * if the fragment still has a context, it builds the fragment's pairing alert dialog and PIN
 * dialog without showing either.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService

internal fun HomeFragment.showPairingDialog(device: ConnectableDevice) {
    // The listener is attached before connect() so it is in place to receive events from this
    // connection.
    device.addListener(connectableDeviceListener)
    device.pairingType = DeviceService.PairingType.PIN_CODE
    device.connect()

    // Without a context the connection still proceeds, but no dialogs are created and the
    // fragment's dialog fields keep their previous values.
    val ctx = context ?: return
    // Built from the context checked above.
    pairingAlertDialog = AlertDialog.Builder(ctx)
        .setTitle("Pairing with TV")
        .setMessage("Please confirm the connection on your TV")
        .setPositiveButton("Okay", null)
        .setNegativeButton("Cancel") { _, _ -> }
        .create()

    val input = EditText(ctx).apply {
        inputType = InputType.TYPE_CLASS_TEXT
    }

    val listener = PairingPinListener(device)
    val localPinCodeDialog = PinCodeDialog(ctx, false, listener)
    pinCodeDialog = localPinCodeDialog
}
