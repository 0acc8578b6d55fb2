/*
 * Declares the Retrofit endpoints the ad SDK calls: a GET that returns the remote base-URL payload
 * and a POST that sends a bid as plain text.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.data.sources.remote.model.RemoteBaseUrlResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AdApiService {
    @GET("api/v3/url-location/location")
    suspend fun fetchBaseUrl(): Response<RemoteBaseUrlResponse?>?

    @Headers("Content-Type: text/plain")
    @POST("api/v3/bid")
    suspend fun postBid(@Body body: String): Response<String?>?
}
