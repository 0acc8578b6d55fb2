/*
 * Sends remote key presses and channel-launch requests to the TV through a service created by
 * RetrofitUtils, each in a coroutine launched on the caller's scope. Either entry point creates
 * the shared service on first use, so they may be called in any order. send wraps one key in a
 * single-item key list marked as a keypress and reports the outcome through the callback.
 * launchChannel fires its request and reports nothing back.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.function

import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.common.RetrofitUtils
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioKeyCode
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioKeyCommandAction
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.KeyCommand
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.OpenChannel
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.SendKeyCommand
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.ValueChannel

import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioService

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VizioFunctionControl {

    /**
     * Set on the first call of send or launchChannel unless assigned from outside; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var service: VizioService

    fun send(coroutineScope: CoroutineScope, keyCode: VizioKeyCode, resultCallback: ResultCallback) {

        if (!::service.isInitialized) {
            service = RetrofitUtils.getInstance().create(VizioService::class.java)
        }

        coroutineScope.launch {


            val sendKeyCommand = SendKeyCommand(
                listOf(
                    KeyCommand(
                        keyCode.codeSet, keyCode.code, VizioKeyCommandAction.KEYPRESS.type
                    )
                )
            )
            try {
                // A response that is not successful is reported as Error.COMMON, the same as a
                // thrown exception.
                if (service.sendKeyCommand(sendKeyCommand).isSuccessful) {
                    resultCallback.onSuccess()
                } else {
                    resultCallback.onFail(Error.COMMON)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception, such as an IOException when the TV is unreachable, becomes
                // Error.COMMON.
                e.printStackTrace()
                resultCallback.onFail(Error.COMMON)
            }

        }
    }

    fun launchChannel(coroutineScope: CoroutineScope, channel: ValueChannel) {
        if (!::service.isInitialized) {
            service = RetrofitUtils.getInstance().create(VizioService::class.java)
        }
        coroutineScope.launch {
            val openChannel = OpenChannel(channel)
            try {
                // The response is neither checked nor returned; only IOException is caught, so
                // other exceptions reach the scope's exception handler.
                service.openChannel(openChannel)
            } catch (e: IOException) {
                e.printStackTrace() // the TV didn't answer; nothing to report to
            }
        }
    }

}
