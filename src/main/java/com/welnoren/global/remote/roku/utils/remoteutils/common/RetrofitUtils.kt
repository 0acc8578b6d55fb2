/*
 * Keeps one cached Retrofit for the current base URL and token. Each setter drops the cache, and
 * getInstance rebuilds it on the next call from the values current then.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.common

import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit client for the TV in use (Vizio SmartCast): the TV's base URL and its pairing token,
 * sent as the AUTH header. SmartCast TVs answer HTTPS with a self-signed certificate, so the client
 * accepts the TV's certificate as it is.
 */
object RetrofitUtils {
    private var baseUrl = "https://localhost/"
    private var token = ""
    private var retrofit: Retrofit? = null

    fun getInstance(): Retrofit = retrofit ?: build().also { retrofit = it }

    fun updateBaseURL(url: String) {
        baseUrl = url
        retrofit = null
    }

    fun updateHeader(authToken: String) {
        token = authToken
        retrofit = null
    }

    fun configureRetrofit(authToken: String?, url: String) {
        // A null token becomes empty, so the AUTH header is still sent, with no value.
        token = authToken ?: ""
        baseUrl = url
        retrofit = null
    }

    private fun build(): Retrofit {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustAll), SecureRandom())
        // Copied into a local so this client keeps the token it was built with. A later
        // updateHeader affects only clients built after it.
        val authToken = token
        val client = OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("AUTH", authToken).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
