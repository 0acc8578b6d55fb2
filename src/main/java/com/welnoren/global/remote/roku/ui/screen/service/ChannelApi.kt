/*
 * All Retrofit services and the ping share one OkHttp client, built lazily on first use. That
 * client uses trustAll as its TLS trust manager and a hostname verifier that always returns true,
 * so the handshake completes whatever certificate or host name the TV presents. getService builds
 * a new Retrofit instance around that client on each call, and handlePing sends a plain GET
 * through it.
 */
package com.welnoren.global.remote.roku.ui.screen.service

import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the Fire TV's local REST API. The TV serves it over HTTPS with its own self-signed
 * certificate, so the client accepts the TV's certificate as it is.
 */
object ChannelApi {
    /**
     * Neither check method throws, so every certificate chain is accepted.
     */
    private val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    private val client: OkHttpClient by lazy {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustAll), SecureRandom())
        OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
            .build()
    }

    fun getService(url: String): ApiService = Retrofit.Builder()
        .baseUrl(if (url.endsWith("/")) url else "$url/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    /**
     * True when the URL answers at all; the answer comes back on the main thread.
     */
    fun handlePing(url: String, function: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val success = try {
                // Any HTTP answer counts as true, a 404 or 500 included. Only a thrown exception,
                // such as a refused connection or a timeout, gives false. use closes the response.
                client.newCall(Request.Builder().url(url).build()).execute().use { true }
            } catch (e: Exception) {
                false
            }
            withContext(Dispatchers.Main) { function(success) }
        }
    }
}
