/*
 * Runs the ad controller's start against a local HTTP server. It checks that the start fetches and
 * stores the base URL, and that an interstitial load then fails with a fixed error without sending
 * anything more. The server binds to the port of the URL in the system property named by
 * ApiClient.BASE_URL_PROPERTY, so the controller's lookup reaches it. It records each request as
 * "METHOD /path" and answers the location lookup with JSON pointing back at itself under v2/;
 * every other path gets an empty object. JUnit builds a fresh instance, and so a fresh server, for
 * each test; the server stops after it.
 */
package com.dortalor.sdk.ads

import android.os.Looper
import com.dortalor.android.sdk.ads.DortaLorAdController
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdInterstitialLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import com.dortalor.android.sdk.ads.model.full_screen.interstital.DortaLorInterstitialAd
import com.google.ik_sdk.releaseStaleSdkState
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DortaLorAdRequestTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()

    /** Stand-in for the ad network's server, at the setting's address: answers the base-URL lookup, records every request. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", URI(System.getProperty(ApiClient.BASE_URL_PROPERTY)).port), 0)
    /**
     * The server's handler thread adds here while the test thread reads.
     */
    private val requests = Collections.synchronizedList(ArrayList<String>())
    private val url = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val body = if (exchange.requestURI.path == "/api/v3/url-location/location") "{\"data\":\"${url}v2/\"}" else "{}"
            // Both bodies are ASCII, so the character count equals the byte count.
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
    }

    /**
     * Each test's new server binds the same port, which it can only do once the previous server
     * has stopped listening.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun startFetchesAndStoresTheBaseUrlAndAnInterstitialLoadEndsInItsFailureCallback() {
        val app = RuntimeEnvironment.getApplication()
        // join() waits for the start's job, so the lookup and its storing are finished before the
        // asserts.
        runBlocking { DortaLorAdController.initialize(app).join() }

        // The app's own start may have asked too: only the base-URL lookup has reached the server.
        assertEquals(setOf("GET /api/v3/url-location/location"), requests.toSet())
        assertEquals("${url}v2/", ApiClient.baseUrl)
        // first() takes the stored flow's current value, so both the in-memory URL and the
        // persisted one are checked.
        assertEquals("${url}v2/", runBlocking { PreferenceAccess.observeKey().first() })

        var failure: DortaLorAdError? = null
        DortaLorInterstitialAd().load(app, "inter_unit", object : DortaLorAdInterstitialLoadCallback {
            override fun onAdFailedToLoad(error: DortaLorAdError) {
                failure = error
            }

            // Any successful load is an error in this test.
            override fun onAdLoaded(ads: DortaLorInterstitialAd) = throw AssertionError("no ad can be decoded")
        })
        // Pumps the main looper every 20 ms until the failure arrives or 10 000 ms pass.
        val end = System.currentTimeMillis() + 10_000
        while (failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The bid payload is hidden data: it is never encrypted, so no bid reaches the server.
        assertEquals(DortaLorAdError("encrypt error", 4003), failure)
        // The request set is unchanged, so the load sent nothing to the server.
        assertEquals(setOf("GET /api/v3/url-location/location"), requests.toSet())
    }
}
