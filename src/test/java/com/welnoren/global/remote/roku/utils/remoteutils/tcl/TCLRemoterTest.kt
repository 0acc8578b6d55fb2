package com.welnoren.global.remote.roku.utils.remoteutils.tcl

import android.os.Looper
import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** A stand-in TCL on 127.0.0.1: its ping port answers 403, its key port takes the XML keys. */
@RunWith(RobolectricTestRunner::class)
class TCLRemoterTest {
    private val ping = MockWebServer()
    private val keyPort = ServerSocket(4123, 1, InetAddress.getByName("127.0.0.1"))
    private val received = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        TCLRemoter.instance?.close()
        TCLRemoter.instance = null
        ping.shutdown()
        keyPort.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun keyReachesTheTvOnceThePingAnswers() {
        ping.enqueue(MockResponse().setResponseCode(403))
        ping.start(InetAddress.getByName("127.0.0.1"), 9999)
        Thread {
            keyPort.accept().use { s -> received.add(String(s.getInputStream().readNBytes(4096), Charsets.UTF_8)) }
        }.apply { isDaemon = true }.start()

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val remoter = TCLRemoter.newInstance(ConnectableDevice("127.0.0.1"))
        var connected = false
        remoter.connectControl.connect(scope, RuntimeEnvironment.getApplication(), object : ResultCallback {
            override fun onSuccess() { connected = true }
            override fun onFail(error: Error) {}
        })
        waitFor { connected }
        assertTrue(connected)

        remoter.tclFunctionControl.volumeUp(scope, object : ResultCallback {
            override fun onSuccess() {}
            override fun onFail(error: Error) {}
        })
        Thread.sleep(300)
        remoter.close()
        waitFor { received.isNotEmpty() }
        assertTrue(received.single().contains("eventAction=\"TR_DOWN\" keyCode=\"TR_KEY_VOL_UP\""))
    }
}
