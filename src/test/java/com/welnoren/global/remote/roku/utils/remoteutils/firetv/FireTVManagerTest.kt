package com.welnoren.global.remote.roku.utils.remoteutils.firetv

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DIALService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.sun.net.httpserver.HttpServer
import com.tananaev.adblib.AdbProtocol
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.connect.deviceRow
import com.welnoren.global.remote.roku.ui.screen.connect.SaveRemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.GuideFireTVActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.RemoteFireTVFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.DataInputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in Fire TV on an address of its own (discovery files TVs by address, and earlier tests'
 * stand-ins stay filed under 127.0.0.1): found by discovery (DIAL by SSDP, its description over
 * HTTP), its ADB daemon on 5555 (the port the app names) turns the first try away, then lets the
 * phone in and records each shell command the phone opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FireTVManagerTest {
    private val adbd = ServerSocket(FireTVManager.ADB_PORT, 1, InetAddress.getByName(ADDRESS))
    private val opened = CopyOnWriteArrayList<String>()
    private val http = HttpServer.create(InetSocketAddress(ADDRESS, 0), 0).apply {
        createContext("/") { exchange ->
            val body = ("<root><device><friendlyName>Fire TV Stick</friendlyName><manufacturer>Amazon</manufacturer>" +
                "<modelName>AFTMM</modelName><UDN>uuid:fire</UDN></device></root>").toByteArray()
            exchange.responseHeaders.add("Application-URL", "http://$ADDRESS:${address.port}/apps/")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val ssdp = DatagramSocket(0, InetAddress.getByName("127.0.0.1")).also { socket ->
        Thread {
            val packet = DatagramPacket(ByteArray(2048), 2048)
            while (runCatching { socket.receive(packet) }.isSuccess) {
                val answer = ("HTTP/1.1 200 OK\r\nST: urn:dial-multiscreen-org:service:dial:1\r\n" +
                    "LOCATION: http://$ADDRESS:${http.address.port}/\r\n\r\n").toByteArray()
                runCatching { socket.send(DatagramPacket(answer, answer.size, packet.socketAddress)) }
            }
        }.apply { isDaemon = true }.start()
    }

    @After
    fun tearDown() {
        ConnectActivity.fireTVManager?.adbConnection?.close()
        ConnectActivity.fireTVManager = null
        TVConnectController.getInstance().disconnect()
        TVConnectController.getInstance().byAdbFireTV = false
        adbd.close()
        ssdp.close()
        http.stop(0)
        // Discovery forgets a TV that has not answered three searches; no later test lists this one.
        await {
            DiscoveryManager.getInstance().start()
            DiscoveryManager.getInstance().compatibleDevices.values.none { it.ipAddress == ADDRESS }
        }
    }

    private fun serve() = Thread {
        runCatching {
            adbd.accept().close()
            adbd.accept().use { socket ->
                val input = DataInputStream(socket.getInputStream())
                while (true) {
                    val header = ByteBuffer.wrap(ByteArray(24).also { input.readFully(it) }).order(ByteOrder.LITTLE_ENDIAN)
                    val payload = ByteArray(header.getInt(12)).also { input.readFully(it) }
                    when (header.getInt(0)) {
                        AdbProtocol.CMD_CNXN -> socket.getOutputStream().write(AdbProtocol.generateConnect())
                        AdbProtocol.CMD_OPEN -> {
                            opened += String(payload).trimEnd('\u0000')
                            socket.getOutputStream().write(AdbProtocol.generateReady(1, header.getInt(4)))
                        }
                    }
                }
            }
        }
    }.apply { isDaemon = true; start() }

    @Test
    fun tappedFireTvConnectsOverAdbWithTheGuideOnceAndItsKeysRunAsShellCommands() {
        serve()
        DiscoveryManager.getInstance().setSsdpTarget("127.0.0.1", ssdp.localPort)
        DiscoveryManager.getInstance().setSearchTimeout(500)
        DiscoveryManager.getInstance().start()
        // The Fire TV's row on the connect screen: its REST API doesn't answer, so the ADB route runs.
        val connect = Robolectric.buildActivity(ConnectActivity::class.java).setup().visible().get()
        val row = { deviceRow(connect, "Fire TV Stick") }
        await { row() != null }
        row()!!.performClick()
        // The first try opens the guide, which is closed; the TV turns this try away.
        await { shadowOf(connect).peekNextStartedActivity() != null }
        val guide = shadowOf(connect).nextStartedActivity
        assertEquals(GuideFireTVActivity::class.java.name, guide.component?.className)
        val guideScreen = Robolectric.buildActivity(GuideFireTVActivity::class.java, guide).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        guideScreen.findViewById<View>(R.id.imv_close).performClick()
        await { guideScreen.isFinishing }
        await { connect.findViewById<View>(R.id.llConnected).visibility == View.GONE }
        assertEquals(connect.getString(R.string.connect_fail), connect.findViewById<TextView>(R.id.tvStatusConnect).text)
        // The retry goes on to the save screen; the guide isn't among the screens it starts.
        row()!!.performClick()
        await { shadowOf(connect).peekNextStartedActivity()?.component?.className == SaveRemoteActivity::class.java.name }
        val started = generateSequence { shadowOf(connect).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.contains(GuideFireTVActivity::class.java.name))

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteFireTVFragment)
        saveScreen(activity, "remote_firetv")
        // This remote has no volume keys; its app list and launch use the TV's REST API, whose
        // key and port are hidden data (Key): only the ADB keys reach this TV.
        activity.findViewById<View>(R.id.imv_fireTVBack).performClick()
        await { opened.contains("shell:" + FireTVButtonKeyEvent.BACK.value) }
    }

    @Test
    fun playKeySendsPlayPauseAndNextKeySendsFastForward() {
        serve()
        val manager = FireTVManager(RuntimeEnvironment.getApplication())
        ConnectActivity.fireTVManager = manager
        // The TV turns the first try away and lets the second in.
        repeat(2) { manager.createConnection(ADDRESS) }
        await { manager.adbConnection != null && TVConnectController.getInstance().byAdbFireTV }
        val description = ServiceDescription(DIALService.ID, ADDRESS, http.address.port)
        description.setDetails("uuid:fire", "Fire TV Stick", "Amazon", "AFTMM", "http://$ADDRESS:${http.address.port}/apps/")
        val device = ConnectableDevice(ADDRESS).apply { addService(DeviceService.create(description)) }
        device.connect()
        await { device.isConnected }
        TVConnectController.getInstance().connectableDevice = device

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        // No ad comes between the two presses.
        (activity.supportFragmentManager.findFragmentById(R.id.fm_remote) as RemoteFireTVFragment).number_ads_remote_unusual = 6
        activity.findViewById<View>(R.id.imv_fireTVPlay).performClick()
        await { opened.size == 1 }
        activity.findViewById<View>(R.id.imv_fireTVNext).performClick()
        await { opened.size == 2 }
        assertEquals(listOf("shell:" + FireTVButtonKeyEvent.PLAYPAUSE.value, "shell:" + FireTVButtonKeyEvent.FASTFORWARD.value), opened)
    }

    companion object {
        const val ADDRESS = "127.0.0.3"
    }
}
