/*
 * Retrofit calls exactly one of onResponse or onFailure per request. Each path ends in a single
 * TVConnect call, success or failure, with the device given at construction, which may be null.
 */
package com.welnoren.global.remote.roku.utils

import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.ui.screen.service.data.Description
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Fire TV's answer to the PIN: its description is the client token, kept for later sessions.
 */
class PinVerifyCallback(
    private val tvConnect: TVConnect,
    private val device: ConnectableDevice?
) : Callback<Description?> {
    override fun onResponse(call: Call<Description?>, response: Response<Description?>) {
        val body = response.body()
        // A 2xx reply with an empty description still counts as a failure, as do an error status
        // and an empty body.
        if (response.isSuccessful && body != null && body.description != "") {
            // The token is stored and the ADB flag cleared before onConnectSuccess runs, so both
            // are already in place when it does.
            SharedPrefsUtil.getInstance().setFireTVToken(body.description)
            TVConnectController.getInstance().setByAdbFireTV(false)
            tvConnect.onConnectSuccess(device)
        } else {
            tvConnect.onConnectFail(device)
        }
    }

    override fun onFailure(call: Call<Description?>, t: Throwable) {
        tvConnect.onConnectFail(device)
    }
}
