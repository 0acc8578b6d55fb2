/*
 * Retrofit callback for PIN verification. A successful response with a non-empty description saves
 * that description as the token, runs the fragment's connection check and clears the ADB flag. Any
 * other response, and any request failure, goes to connectFailed.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.ui.screen.service.data.Description
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class FireTVTokenCallback(
    private val fragment: HomeFragment,
    private val device: ConnectableDevice
) : Callback<Description?> {
    override fun onResponse(call: Call<Description?>, response: Response<Description?>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A null body or an empty description counts as failure, and the early return keeps
            // the success path from also reaching connectFailed.
            if (body != null && body.description != "") {
                SharedPrefsUtil.getInstance().setFireTVToken(body.description)
                fragment.checkConnected(device)
                TVConnectController.getInstance().setByAdbFireTV(false)
                return
            }
        }
        fragment.connectFailed(device)
    }

    override fun onFailure(call: Call<Description?>, t: Throwable) {
        fragment.connectFailed(device)
    }
}
