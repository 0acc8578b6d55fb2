package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic

import android.os.Looper
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel.ChannelClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** A stand-in Panasonic Viera on 127.0.0.1:55000 takes the remote's SOAP key events. */
@RunWith(RobolectricTestRunner::class)
class PanasonicRemoteTest {
    private val tv = MockWebServer()

    @After
    fun tearDown() = tv.shutdown()

    private fun send(command: PanasonicCommand) {
        // The shared client keeps the first base URL it was built with: start from this TV's.
        ChannelClient.mRetrofit = null
        PanasonicViewModel(PanasonicRepositoryImpl()).sendCommand(command, "127.0.0.1")
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun keyReachesTheTvAsASoapKeyEvent() {
        tv.enqueue(MockResponse())
        tv.start(InetAddress.getByName("127.0.0.1"), 55000)
        send(PanasonicCommand.NRC_VOLUP_ONOFF)
        val request = tv.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/nrc/control_0", request.path)
        assertEquals("\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\"", request.getHeader("SOAPACTION"))
        assertTrue(request.body.readUtf8().contains("<X_KeyEvent>NRC_VOLUP-ONOFF</X_KeyEvent>"))
    }

    @Test
    fun refusedKeyIsSentAgainOnceTheTvAnswersItsCheck() {
        tv.enqueue(MockResponse().setResponseCode(500))
        tv.enqueue(MockResponse().setBody("<root/>"))
        tv.enqueue(MockResponse())
        tv.start(InetAddress.getByName("127.0.0.1"), 55000)
        send(PanasonicCommand.NRC_MUTE_ONOFF)
        idleUntil { tv.requestCount >= 3 }
        val paths = List(3) { tv.takeRequest(1, TimeUnit.SECONDS)?.path }
        assertEquals(listOf("/nrc/control_0", "/dms/ddd.xml", "/nrc/control_0"), paths)
    }
}
