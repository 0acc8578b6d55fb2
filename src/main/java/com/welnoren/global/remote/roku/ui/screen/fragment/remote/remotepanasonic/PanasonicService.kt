/*
 * Retrofit endpoints for a TV's HTTP control: a command POST with SOAP-style headers and a GET of
 * a device description XML.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface PanasonicService {
    /**
     * The caller supplies both headers and the raw body, and no response body is read.
     */
    @POST("/nrc/control_0")
    suspend fun sendCommand(
        @Header("Content-Type") contentType: String,
        @Header("SOAPACTION") soapAction: String,
        @Body body: RequestBody
    )

    @GET("/dms/ddd.xml")
    suspend fun checkNRC(
    )
}
