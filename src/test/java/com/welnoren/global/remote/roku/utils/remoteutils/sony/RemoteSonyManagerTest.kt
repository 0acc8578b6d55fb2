package com.welnoren.global.remote.roku.utils.remoteutils.sony

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** A stand-in Sony TV on 127.0.0.1: PIN registration, then IRCC keys with the auth cookie. */
@RunWith(RobolectricTestRunner::class)
class RemoteSonyManagerTest {
    private val server = MockWebServer()
    private val ircc = CopyOnWriteArrayList<RecordedRequest>()

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun pinRegistrationThenKeyReachesTheTv() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/sony/accessControl" ->
                    if (request.getHeader("Authorization") == "Basic OjEyMzQ=") {
                        MockResponse().addHeader("Set-Cookie", "auth=abc; Path=/sony/").setBody("{\"result\":[]}")
                    } else {
                        MockResponse().setResponseCode(401)
                    }
                "/sony/IRCC" -> if (request.getHeader("Cookie") == "auth=abc") {
                    ircc.add(request)
                    MockResponse()
                } else {
                    MockResponse().setResponseCode(403)
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val host = "127.0.0.1:${server.port}"
        val manager = RemoteSonyManager.getInstance()
        val events = CopyOnWriteArrayList<String>()
        val listener = object : RemoteSonyManager.NetworkListener {
            override fun onDevicePincodeGenerated(z: Boolean) { events.add("pin $z") }
            override fun onDeviceRegistrationCompleted(z: Boolean) { events.add("registered $z") }
            override fun onFailedToConnect() { events.add("failed") }
        }

        manager.accessControlWithPIN(context, null, RemoteSonyManager.TEST_IP, host, listener)
        waitFor { events.size == 1 }
        manager.accessControlWithPIN(context, "1234", RemoteSonyManager.TEST_IP, host, listener)
        waitFor { events.size == 2 }
        assertEquals(listOf("pin false", "registered true"), events)

        var sent = false
        manager.remoteButton(context, SonyButtonKeyCode.Mute.value, object : RemoteSonyManager.CommandListener {
            override fun onCommandSucceeded() { sent = true }
            override fun onUnauthorizedError() {}
        })
        waitFor { sent }
        assertTrue(sent)
        assertTrue(ircc.single().body.readUtf8().contains("<IRCCCode>${SonyButtonKeyCode.Mute.value}</IRCCCode>"))
    }
}
