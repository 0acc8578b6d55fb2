/*
 * Declares Retrofit suspend PUT calls for a pairing and remote-control JSON API: starting,
 * cancelling and completing pairing, sending key commands and launching apps. Each call takes a
 * request body and returns the whole Response, so callers can check the status code before reading
 * the body. Every path starts with a slash, so Retrofit resolves it against the base URL's host
 * and drops any path the base URL carries.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio

import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.SendParingResponse
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.CancelParing
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.OpenChannel
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.PairCode
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.PairingResponse
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.SendKeyCommand
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.SendParingCode
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface VizioService {

    @PUT("/pairing/start")
    suspend fun showParingCode(@Body paringCode: SendParingCode): Response<SendParingResponse>

    @PUT("/pairing/cancel")
    suspend fun cancelParing(@Body cancelParing: CancelParing): Response<Any>


    @PUT("/pairing/pair")
    suspend fun pairCode(@Body pairCode: PairCode): Response<PairingResponse>

    /**
     * The trailing slash is part of the request path, so it is sent as written.
     */
    @PUT("/key_command/")
    suspend fun sendKeyCommand(@Body sendKeyCommand: SendKeyCommand): Response<Any>


    @PUT("/app/launch")
    suspend fun openChannel(@Body channel: OpenChannel): Response<Any>

}
