/*
 * Builds the Retrofit AdApiService against baseUrl in two ways. apiService is built lazily once,
 * with no custom HTTP client. getApi and refreshApi build the service on an OkHttp client that has
 * 30-second timeouts, the exception-mapping interceptor and body logging. getApi returns the
 * service that refreshApi stored, if one exists, and otherwise builds a fresh one on each call.
 */
package com.dortalor.sdk.ads

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {
    /** System property that points the client at a server (a stand-in on this machine in tries and tests). */
    const val BASE_URL_PROPERTY = "dortalor.ads.base_url"
    private var cachedApi: AdApiService? = null
    /**
     * baseUrl is read whenever a Retrofit is built, so a change only affects later builds and
     * never the lazy apiService once it exists.
     */
    var baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: "https://api.example/"
    private val interceptors = ArrayList<Interceptor>()

    /**
     * This instance is built on first use of apiService and is not given the client from
     * createHttpClient.
     */
    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val serviceLazy = lazy { retrofitLazy.value.create(AdApiService::class.java) }

    /**
     * Turns any exception thrown further down the chain into a synthetic response, so callers
     * receive an error code instead of an exception.
     */
    fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request().newBuilder().build()
            chain.proceed(request)
        } catch (e: Exception) {
            // For example, a SocketTimeoutException gives 408, an UnknownHostException gives 400,
            // and any other exception gives 404.
            val code = when (e) {
                is SocketTimeoutException -> 408
                is UnknownHostException, is ConnectionShutdownException -> 400
                is IOException, is IllegalStateException -> 404
                else -> 404
            }

            // The body is the exception's toString wrapped in braces and has no media type. A null
            // message becomes an empty one.
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(e.message ?: "")
                .body("{$e}".toResponseBody(null))
                .build()
        }
    }

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder().apply {
            connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            interceptors()
            // The interceptor list is shared across builds, so it is cleared first to stop earlier
            // wrappers and loggers from piling up on the new client.
            ApiClient.interceptors.clear()
            registerInterceptor()
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            ApiClient.interceptors.add(logging)
            // The list is added in order, so the exception mapper wraps the logger and catches
            // anything the logger or the network throws.
            ApiClient.interceptors.forEach { addInterceptor(it) }
        }.build()
    }

    fun getApi(): AdApiService {
        cachedApi?.let { return it }

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createHttpClient())
            .build()

        return retrofit.create(AdApiService::class.java)
    }

    val apiService: AdApiService
        get() = serviceLazy.value

    fun refreshApi() {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createHttpClient())
            .build()

        cachedApi = retrofit.create(AdApiService::class.java)
    }

    private fun registerInterceptor() {
        interceptors.add(Interceptor { intercept(it) })
    }
}
