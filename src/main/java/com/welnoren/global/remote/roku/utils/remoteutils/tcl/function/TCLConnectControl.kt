/*
 * Opens a control connection to a TV in two steps. First it sends an HTTP probe to port 9999 of
 * the device address. Only when that probe answers with status 403 does it open a raw TCP socket
 * to port 4123 on the IO dispatcher and store it through the supplied property reference. The
 * final result reaches the callback on the Main dispatcher, either as onSuccess or as onFail with
 * Error.COMMON.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.tcl.function

import android.content.Context
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLService
import com.connectsdk.device.ConnectableDevice
import kotlin.reflect.KMutableProperty0
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TCLConnectControl(
        val device: ConnectableDevice,
        var socket: KMutableProperty0<Socket?>,
        ) {

    fun connect(scope: CoroutineScope, context: Context?, resultCallback: ResultCallback) {
        handlePing(scope,"http://${device.ipAddress}:9999"){
            if (it) {
                scope.launch {
                    val opened = withContext(Dispatchers.IO){
                        try{
                            // Any failure to open the socket, such as a refused or unreachable
                            // host, is caught and reported through onFail instead of being thrown.
                            socket.set(Socket(device.ipAddress, 4123))
                            true
                        }catch (e : Exception){
                            false
                        }
                    }
                    withContext(Dispatchers.Main){
                        if (opened) resultCallback.onSuccess() else resultCallback.onFail(Error.COMMON)
                    }
                }

            }else{
                resultCallback.onFail(Error.COMMON)
            }
        }
    }

    fun handlePing(scope: CoroutineScope, s: String, function: (Boolean) -> Unit) {
        val service = Retrofit.Builder()
                .baseUrl(s)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TCLService::class.java)

        // Each call builds a new Retrofit client for the given base URL. Any status other than
        // 403, or any exception from the request, passes false to the callback on Main.
        scope.launch {
            try{
                val response = service.getConnectTCL()
                // only a 403 answer counts as a successful ping
                if(response.code() == 403){
                    withContext(Dispatchers.Main){
                        function(true)
                    }
                }else{
                    withContext(Dispatchers.Main){
                        function(false)
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main){
                    function(false)
                }
            }
        }
    }

}
