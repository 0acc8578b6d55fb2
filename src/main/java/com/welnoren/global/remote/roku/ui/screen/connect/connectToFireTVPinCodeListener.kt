/*
 * Handles the PIN dialog's answer: OK posts the entered PIN, with the API key, to baseUrl through
 * Retrofit, and cancel reports failure at once. A successful reply with a non-empty description is
 * taken as the token. It is saved in shared preferences, setByAdbFireTV(false) is set on the
 * controller, and checkConnected follows. Anything else goes to connectFailed: a non-2xx code, a
 * null body or an empty description.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.ui.screen.service.ChannelApi
import com.welnoren.global.remote.roku.ui.screen.service.data.Description
import com.welnoren.global.remote.roku.ui.screen.service.data.Pin
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the PIN the Fire TV shows; the token it answers with is kept and the TV is connected.
 * Cancelling ends the attempt.
 */
class connectToFireTVPinCodeListener(
    private val baseUrl: String,
    private val device: ConnectableDevice,
    private val activity: ConnectActivity
) : PinCodeDialog.DialogListener {
    override fun onOk(pinCode: String?) {
        // enqueue runs the call off the main thread, and Retrofit delivers onResponse and
        // onFailure on the main thread by default on Android.
        ChannelApi.getService(baseUrl).pinVerify(Key.apiKey, Pin(pinCode))
            .enqueue(object : Callback<Description?> {
                override fun onResponse(call: Call<Description?>, response: Response<Description?>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.description != "") {
                        SharedPrefsUtil.getInstance().setFireTVToken(body.description)
                        TVConnectController.getInstance().setByAdbFireTV(false)
                        activity.checkConnected(device)
                    } else {
                        activity.connectFailed(device)
                    }
                }

                // A network or parsing error ends the attempt the same way as a refused PIN.
                override fun onFailure(call: Call<Description?>, t: Throwable) = activity.connectFailed(device)
            })
    }

    /**
     * Cancelling counts as a failed attempt, and no request is sent.
     */
    override fun onCancel() = activity.connectFailed(device)
}
