package com.welnoren.global.remote.roku.utils.remoteutils.firetv

import android.view.View
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.tananaev.adblib.AdbProtocol
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.RemoteFireTVFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in Fire TV's ADB daemon on 127.0.0.1:5555 (the port the app names): it lets the phone
 * in and records each shell command the phone opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FireTVManagerTest {
    private val adbd = ServerSocket(FireTVManager.ADB_PORT, 1, InetAddress.getByName("127.0.0.1"))
    private val opened = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        ConnectActivity.fireTVManager?.adbConnection?.close()
        ConnectActivity.fireTVManager = null
        TVConnectController.getInstance().disconnect()
        TVConnectController.getInstance().byAdbFireTV = false
        adbd.close()
    }

    private fun serve() = Thread {
        runCatching {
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
    fun keyOfTheRemoteRunsAsAnAdbShellCommand() {
        serve()
        // The Fire TV as discovery lists it (DIAL, with its name), connected.
        val description = ServiceDescription("DIAL", "127.0.0.1", 8008)
        description.setDetails("uuid:fire", "Fire TV Stick", "Amazon", "AFTMM", "http://127.0.0.1:8008/apps/")
        val device = ConnectableDevice("127.0.0.1").apply { addService(DeviceService.create(description)) }
        device.connect()
        await { device.isConnected }
        // As the connect screens do it: the manager connects, then the listener is set.
        var connected = false
        ConnectActivity.fireTVManager = FireTVManager(RuntimeEnvironment.getApplication())
        ConnectActivity.fireTVManager!!.createConnection("127.0.0.1")
        ConnectActivity.fireTVManager!!.setListener(object : FireTVManager.FireTVListener {
            override fun onConnected() { connected = true }
            override fun onConnectionFailed(error: String?) {}
        })
        await { connected }
        TVConnectController.getInstance().connectableDevice = device

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteFireTVFragment)
        saveScreen(activity, "remote_firetv")
        // This remote has no volume keys; its app list and launch use the TV's REST API, whose
        // key and port are hidden data (Key): only the ADB keys reach this TV.
        activity.findViewById<View>(R.id.imv_fireTVBack).performClick()
        await { opened.contains("shell:" + FireTVButtonKeyEvent.BACK.value) }
    }
}
