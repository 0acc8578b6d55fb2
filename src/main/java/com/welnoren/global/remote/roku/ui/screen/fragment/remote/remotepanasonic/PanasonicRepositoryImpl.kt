/*
 * Sends requests over HTTP to a TV's network-control service on port 55000, returning each outcome
 * as a Result instead of throwing. On every call, both methods build a Retrofit client from
 * ChannelClient for the given address and create a PanasonicService from it. Any Exception from
 * the request is turned into Result.failure. sendCommand wraps a key code in a SOAP X_SendKey
 * envelope and posts it as text/xml with the matching SOAPAction header.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel.ChannelClient
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

class PanasonicRepositoryImpl @Inject constructor() : PanasonicRepository {

    /**
     * Success only means the call did not throw; the response is not inspected.
     */
    override suspend fun checkNRC(ip: String): Result<Unit> {
        val url = "http://$ip:55000/"
        // The client is pointed at port 55000 of the given address.
        val api: PanasonicService = ChannelClient.getRetrofitClient(url)
            .create(PanasonicService::class.java)
        return try {
            api.checkNRC()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A new client is built for each command, so no connection state carries over between presses,
     * and the ip can change from one call to the next.
     */
    override suspend fun sendCommand(
        command: PanasonicCommand,
        ip: String,
    ): Result<Unit> {
        val url = "http://$ip:55000/"
        val api: PanasonicService = ChannelClient.getRetrofitClient(url)
            .create(PanasonicService::class.java)
        // command.value is placed as-is inside X_KeyEvent.
        val envelope = """<?xml version="1.0" encoding="utf-8"?>
<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"
    s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
    <s:Body>
        <u:X_SendKey xmlns:u="urn:panasonic-com:service:p00NetworkControl:1">
            <X_KeyEvent>${command.value}</X_KeyEvent>
        </u:X_SendKey>
    </s:Body>
</s:Envelope>"""
        // The body's own media type is text/xml with no charset, while the explicit contentType
        // argument below adds charset utf-8.
        val body = envelope.toRequestBody("text/xml".toMediaTypeOrNull())
        // The SOAP reply is not read, so a result counts as success whenever the call returns
        // without an Exception.
        return try {
            api.sendCommand(
                contentType = "text/xml; charset=\"utf-8\"",
                soapAction = "\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\"",
                body = body
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
