/*
 * Connects to a Vizio TV at the device's IP address, first by replaying a stored API token and
 * otherwise through on-screen PIN pairing. connect probes tryReconnectWithExistToken on port 7345
 * and then 9000; if both fail it runs handlePair on 7345 and, when that reports failure, on 9000,
 * and it passes a single outcome to the caller. Each step rewrites the shared RetrofitUtils base
 * URL or header before creating its VizioService. The last pairing challenge is kept in the
 * companion object, shared by all instances, so a later pairing can cancel the previous one.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.function

import android.content.Context

import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.common.RetrofitUtils
import com.welnoren.global.remote.roku.utils.remoteutils.sony.DialogPinCode
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioKeyCode
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioKeyCommandAction
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.VizioRemoteParingDetail
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.CancelParing
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.KeyCommand
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.PairCode
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.SendKeyCommand
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.SendParingCode

import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioService
import com.connectsdk.device.ConnectableDevice

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VizioConnectControl(val device: ConnectableDevice) {
    fun connect(scope: CoroutineScope, context: Context?, resultCallback: ResultCallback) {
        scope.launch {
            // Each async block is awaited right away, so the probes run one after another and port
            // 9000 is tried only after 7345 has failed.
            var success = async {
                tryReconnectWithExistToken(7345)
            }.await()
            if (success) {
                resultCallback.onSuccess()
            } else {
                success = async {
                    tryReconnectWithExistToken(9000)
                }.await()
                if (success) {
                    resultCallback.onSuccess()
                } else {
                    // Any error from either pairing attempt is reported to the caller as
                    // Error.COMMON.
                    handlePair(scope, context, 7345, object : ResultCallback {
                        override fun onSuccess() {
                            resultCallback.onSuccess()
                        }

                        override fun onFail(error: Error) {
                            handlePair(scope, context, 9000, object : ResultCallback {
                                override fun onSuccess() {
                                    resultCallback.onSuccess()
                                }

                                override fun onFail(error: Error) {
                                    resultCallback.onFail(Error.COMMON)
                                }

                            })
                        }

                    })
                }
            }
        }
    }

    /**
     * @param scope should in coroutine scope
     * @param context present activity context to show pair code dialog
     * @param port 7345 || 9000
     */
    fun handlePair(
        scope: CoroutineScope,
        context: Context?,
        port: Int,
        callback: ResultCallback
    ) {
        val baseUrl = "https://${device.ipAddress}:${port}"
        RetrofitUtils.updateBaseURL(baseUrl)
        val retrofit = RetrofitUtils.getInstance().create(VizioService::class.java)
        scope.launch {
            try {
                // Cancels any pairing left open, using the token and challenge type stored by the
                // previous call. On the first run these hold the (0, 0) defaults.
                val cancelRequest = CancelParing(
                    device.ipAddress,
                    lastAuthenticationInfo.challengeType,
                    lastAuthenticationInfo.pairingRequestToken,
                    "1111"
                )
                // The response is not checked, so a rejected cancel still goes on to a new
                // pairing. Only a thrown exception reaches the catch below.
                retrofit.cancelParing(cancelRequest)
                val paringRequest = SendParingCode(
                    device.ipAddress,
                    device.friendlyName
                )
                // Asks the TV to display a PIN and return the challenge needed to answer it.
                val result = retrofit.showParingCode(paringRequest)
                if (result.isSuccessful) {
                    // A successful response with no body falls back to the (0, 0) defaults.
                    val paringInfo =
                        result.body()?.item ?: VizioRemoteParingDetail(0, 0)
                    // Stored in the companion so the PIN listener below, and the cancel in the
                    // next handlePair call, both use this challenge.
                    lastAuthenticationInfo = paringInfo

                    // With a null context no dialog is created or shown, and this path calls
                    // neither callback method.
                    val paringCodeDialog =
                        context?.let { DialogPinCode(it) }
                    // The listener receives the entered PIN as it and answers the stored challenge
                    // in a new coroutine.
                    paringCodeDialog?.setCodeListener {
                        scope.launch {
                            try {
                                val pairRequest = PairCode(
                                    device.ipAddress,
                                    it,
                                    lastAuthenticationInfo.challengeType,
                                    lastAuthenticationInfo.pairingRequestToken
                                )
                                val paired = retrofit.pairCode(pairRequest)
                                // The token is saved under KEY_VIZIO_API, which
                                // tryReconnectWithExistToken reads on the next connect. It is also
                                // set as the header so that later requests are authenticated.
                                if (paired.isSuccessful) {
                                    // store token
                                    SharedPrefsUtil.getInstance().put(
                                        Const.KEY_VIZIO_API,
                                        paired.body()?.item?.token
                                    )
                                    RetrofitUtils.updateHeader(paired.body()?.item?.token ?: "")
                                    callback.onSuccess()
                                } else {
                                    callback.onFail(Error.COMMON)
                                }
                            } catch (e: CancellationException) {
                                // Rethrown so that cancelling the scope stops the coroutine
                                // instead of being reported as a pairing failure.
                                throw e
                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.onFail(Error.COMMON)
                            }
                        }
                    }
                    // The dialog is shown on the main thread because the launched coroutine may
                    // run on another dispatcher.
                    withContext(Dispatchers.Main) {
                        paringCodeDialog?.show()
                    }
                } else {
                    callback.onFail(Error.COMMON)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail(Error.COMMON)
            }
        }
    }

    /**
     *@return true = connect success
     */
    suspend fun tryReconnectWithExistToken(
        port: Int
    ): Boolean {
        val baseUrl = "https://${device.ipAddress}:${port}"
        // Sets both the stored token and this port's base URL before the probe is sent.
        RetrofitUtils.configureRetrofit(
            SharedPrefsUtil.getInstance().getString(Const.KEY_VIZIO_API),
            baseUrl
        )
        val retrofit = RetrofitUtils.getInstance().create(VizioService::class.java)
        // The probe is a real HOME keypress. If the TV accepts the token, it acts on the key as
        // well as answering.
        val request = SendKeyCommand(
            listOf(
                KeyCommand(
                    VizioKeyCode.HOME.codeSet,
                    VizioKeyCode.HOME.code,
                    VizioKeyCommandAction.KEYPRESS.type,
                )
            )
        )
        // Only an IOException becomes false. Any other exception propagates to the caller's
        // coroutine.
        val result = try {
            retrofit.sendKeyCommand(request)
        } catch (e: IOException) {
            return false // nothing answers on this port (a TV listens on 7345 or on 9000)
        }
        // Any non-2xx status, such as a rejected token, counts as failure.
        return result.isSuccessful
    }

    companion object {
        /**
         * The (0, 0) default is replaced after every successful request to show a PIN.
         */
        var lastAuthenticationInfo = VizioRemoteParingDetail(0, 0)
    }
}
