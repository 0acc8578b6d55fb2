package com.welnoren.global.remote.roku.utils.remoteutils.other

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** A stand-in Samsung TV on 127.0.0.1: its remote channel hands out a token and takes keys. */
@RunWith(RobolectricTestRunner::class)
class SamsungRemoteTest {
    private val server = MockWebServer()
    private val keys = CopyOnWriteArrayList<String>()

    private fun channel() = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("""{"event":"ms.channel.connect","data":{"token":"t1"}}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            keys.add(JSONObject(text).getJSONObject("params").optString("DataOfCmd"))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }
    })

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
    fun keyReachesTheTvAfterTheCheckSessionClosed() {
        server.enqueue(channel())
        server.enqueue(channel())
        server.start()
        val controller = SamSungRemoteController.getInstance(RuntimeEnvironment.getApplication())
        var accepted = false
        controller.connect("127.0.0.1", server.port, false, object : SamSungRemoteController.SamSungConnectListener {
            override fun onSuccess() {
                accepted = true
                controller.disconnect()
            }

            override fun onError(isPinCode: Boolean) {}
        })
        waitFor { accepted }
        assertTrue(accepted)

        val manager = controller.samsungRemoteManeger!!
        assertTrue(manager.isConnected)
        manager.sendKeyEvent(ButtonKeyCode.VOLUME_UP.value)
        waitFor { keys.isNotEmpty() }
        assertEquals(listOf("KEY_VOLUP"), keys)
        server.takeRequest()
        // The channel is opened again with the token the TV handed out.
        assertTrue(server.takeRequest().path!!.endsWith("&token=t1"))
        controller.disconnect()
    }

    @Test
    fun refusedConnectionReportsTheError() {
        server.start()
        val port = server.port
        server.shutdown()
        var failed = false
        val controller = SamSungRemoteController.getInstance(RuntimeEnvironment.getApplication())
        controller.connect("127.0.0.1", port, false, object : SamSungRemoteController.SamSungConnectListener {
            override fun onSuccess() {}
            override fun onError(isPinCode: Boolean) {
                failed = true
            }
        })
        waitFor { failed }
        assertTrue(failed)
        assertEquals(null, controller.samsungRemoteManeger)
    }
}
