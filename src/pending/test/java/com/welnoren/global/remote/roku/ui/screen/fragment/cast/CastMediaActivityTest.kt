package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.net.Uri
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.RokuService
import com.connectsdk.service.ServiceDescription
import com.sun.net.httpserver.HttpServer
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaAudio
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in Roku on this machine (ECP on 127.0.0.1:8060) that, like the TV, fetches what the app
 * asks it to play from the phone's local server.
 */
@RunWith(RobolectricTestRunner::class)
class CastMediaActivityTest {
    private val requests = CopyOnWriteArrayList<String>()
    private val fetched = CopyOnWriteArrayList<ByteArray>()
    private lateinit var tv: HttpServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startTv() {
        tv = HttpServer.create(InetSocketAddress("127.0.0.1", 8060), 0)
        tv.createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            requests += uri
            Uri.parse(uri).getQueryParameter("u")?.let { fetched += URL(it).readBytes() }
            val body = if (uri.startsWith("/query/device-info")) "<device-info/>".toByteArray() else ByteArray(0)
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        tv.start()
        val device = ConnectableDevice("127.0.0.1")
        device.addService(RokuService(ServiceDescription(RokuService.ID, "127.0.0.1", 8060)))
        device.connect()
        waitFor { device.isConnected }
        TVConnectController.getInstance().setConnectableDevice(device)
    }

    @After
    fun stopTv() {
        TVConnectController.getInstance().disconnect()
        tv.stop(0)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun mediaFile(name: String): File =
        File(app.filesDir, name).apply { writeBytes(ByteArray(4096) { (it * 7).toByte() }) }

    private fun cast(type: String, file: File) = ManagerDataPlay.getInstance().apply {
        typeCast = type
        titleCast = file.name
        pathCast = file.absolutePath
        thumbCast = file.absolutePath
        currentPosCast = 0
        setListMedia(arrayListOf(MediaObject(file.name, file.name, file.absolutePath, 60_000)))
        setListAudio(arrayListOf(MediaAudio().apply { songTitle = file.name; songArtist = "Artist"; songPath = file.absolutePath }))
    }.let { Robolectric.buildActivity(CastMediaActivity::class.java).setup().get() }

    @Test
    fun videoAndAudioReachTheTvThroughTheLocalServerAndPlayPauses() {
        for ((type, kind) in listOf(CastMediaActivity.VIDEO_OFFLINE to "t=v", CastMediaActivity.AUDIO_OFFLINE to "t=a")) {
            fetched.clear()
            val file = mediaFile("clip_$kind.bin")
            val activity = cast(type, file)
            waitFor { fetched.isNotEmpty() }
            assertTrue(requests.any { it.startsWith("/input/15985?$kind") })
            assertArrayEquals(file.readBytes(), fetched.last())
            activity.findViewById<android.view.View>(R.id.imvCastVideoPause).performClick()
            waitFor { requests.any { it.startsWith("/keypress/Play") } }
            requests.clear()
        }
    }
}
