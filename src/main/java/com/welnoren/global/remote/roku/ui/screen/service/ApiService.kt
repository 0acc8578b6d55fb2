/*
 * Declares the HTTP calls a Retrofit client makes to drive a TV: a health check, PIN pairing by
 * display then verify, key and media actions, app listing and launching, and text entry. Every
 * call sends an x-api-key header, and all but the two pairing calls also send x-client-token. Each
 * method returns an unexecuted Call that the caller must execute or enqueue.
 */
package com.welnoren.global.remote.roku.ui.screen.service

import com.welnoren.global.remote.roku.ui.screen.service.data.App
import com.welnoren.global.remote.roku.ui.screen.service.data.Data
import com.welnoren.global.remote.roku.ui.screen.service.data.Description
import com.welnoren.global.remote.roku.ui.screen.service.data.Pin
import com.welnoren.global.remote.roku.ui.screen.service.data.TVDevice
import com.welnoren.global.remote.roku.ui.screen.service.data.Text
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path the base URL has.
     */
    @GET("/v1/FireTV")
    fun checkHealth(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String
    ): Call<Any?>

    @POST("/v1/FireTV/pin/display")
    fun pinDisplay(
        @Header("x-api-key") apiKey: String,
        @Body device: TVDevice
    ): Call<Description?>

    @POST("/v1/FireTV/pin/verify")
    fun pinVerify(
        @Header("x-api-key") apiKey: String,
        @Body pin: Pin
    ): Call<Description?>

    @POST("/v1/media")
    fun remoteMedia(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String,
        @Query("action") action: String,
        @Body data: Data?
    ): Call<Description?>

    /**
     * Here every argument is nullable, and Retrofit leaves out a null header or query parameter
     * instead of sending it.
     */
    @POST("/v1/FireTV")
    fun remote(
        @Header("x-api-key") apiKey: String?,
        @Header("x-client-token") clientToken: String?,
        @Query("action") action: String?
    ): Call<Description?>

    @GET("/v1/FireTV/apps")
    fun getApps(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String
    ): Call<List<App>?>

    /**
     * Retrofit URL-encodes the path value by default before putting it into the URL.
     */
    @POST("/v1/FireTV/app/{path}")
    fun openApp(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String,
        @Path("path") path: String
    ): Call<Description?>

    @POST("/v1/FireTV/text")
    fun text(
        @Header("x-api-key") apiKey: String,
        @Header("x-client-token") clientToken: String,
        @Body text: Text
    ): Call<Description?>
}
