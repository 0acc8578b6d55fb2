/*
 * Declares one Retrofit suspend GET on the base URL itself, returning the untyped response.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.tcl

import retrofit2.Response
import retrofit2.http.GET

interface TCLService {

    @GET(".")
    suspend fun getConnectTCL(): Response<Any>
}
