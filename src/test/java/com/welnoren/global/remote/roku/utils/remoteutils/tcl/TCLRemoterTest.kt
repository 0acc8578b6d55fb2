/*
 * Drives a TCL remote end to end under Robolectric, with a web server on port 9999 and a raw
 * socket on port 4123 standing in for one TV. connect builds a device as DIAL discovery lists it
 * and connects it. It then runs TCLRemoter's connectControl and finally makes the device
 * TVConnectController's current one, so that RemoteActivity opens the TCL fragment. The test
 * clicks remote views and waits until each expected key text appears in the buffer the reader
 * thread fills. It ends by moving to a second TV on 127.0.0.2. tearDown disconnects, closes and
 * clears the TCLRemoter singleton and releases every port, so the next test starts with nothing
 * bound.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.tcl

import android.os.Looper
import android.view.View
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DIALService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl.RemoteTCLFragment
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.saveDialogScreen
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.rokuremote.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** A stand-in TCL on 127.0.0.1: its ping port answers 403, its key port takes the XML keys. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TCLRemoterTest {
    /**
     * Serves the port-9999 answers for the first TV; the test queues its single response before
     * starting it.
     */
    private val ping = MockWebServer()
    private val keyPort = ServerSocket(4123, 1, InetAddress.getByName("127.0.0.1"))
    /**
     * A StringBuffer because the reader thread appends while await polls contains from the test
     * thread.
     */
    private val received = StringBuffer()
    /**
     * The second TV is connected twice, failing and then succeeding, so its server answers through
     * a dispatcher that replies to every request instead of a one-item queue.
     */
    private val secondPing = MockWebServer()

    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
        // Null-safe because a test can end before any TCLRemoter was made; clearing instance next
        // keeps a closed remote from being reused.
        TCLRemoter.instance?.close()
        TCLRemoter.instance = null
        ping.shutdown()
        keyPort.close()
        secondPing.shutdown()
    }

    /** Keeps what the TV's key port receives in [into]. */
    private fun takeKeys(port: ServerSocket, into: StringBuffer) = Thread {
        // accept blocks until the app opens its key connection and takes only that one; a later
        // connection to the same socket is never read.
        port.accept().use { s ->
            val buffer = ByteArray(4096)
            while (true) {
                // read blocks until bytes arrive and gives -1 only once the app closes its end,
                // which ends the loop and the use block.
                val n = s.getInputStream().read(buffer)
                if (n < 0) break
                // Each chunk is decoded and appended as it arrives, so await sees a key before the
                // stream ends.
                into.append(String(buffer, 0, n, Charsets.UTF_8))
            }
        }
    }.apply { isDaemon = true }.start()

    /** The TV as discovery lists it (DIAL), connected as the app connects a TCL: true on success. */
    private fun connect(host: String): Boolean {
        val description = ServiceDescription(DIALService.ID, host, 8008)
        description.setDetails("uuid:tcl-$host", "Living Room", "TCL", "55S425", "http://$host:8008/apps/")
        val device = ConnectableDevice(host).apply { addService(DeviceService.create(description)) }
        device.connect()
        // The device itself must report connected before TCLRemoter is asked to connect it.
        await { device.isConnected }
        // null means no callback yet; the await below polls until either callback sets it.
        var result: Boolean? = null
        // Dispatchers.Main is Robolectric's main looper here; SupervisorJob keeps one failing
        // child from cancelling the rest of the scope.
        TCLRemoter.newInstance(device).connectControl.connect(CoroutineScope(SupervisorJob() + Dispatchers.Main),
            RuntimeEnvironment.getApplication(), object : ResultCallback {
                // Asserting null first fails the test if onSuccess fires twice or after onFail.
                override fun onSuccess() { assertEquals(null, result); result = true }
                override fun onFail(error: Error) { result = false }
            })
        await { result != null }
        // Runs main-looper work the connection posted, including tasks delayed up to half a
        // second, before the device reaches the UI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Set only after connectControl has answered; RemoteActivity picks its fragment from this
        // device, as the RemoteTCLFragment check shows.
        TVConnectController.getInstance().connectableDevice = device
        return result!!
    }

    /**
     * Matched with contains, so only these two attributes, in this order with one space, must
     * appear in what the app writes; for TCLKeyCode.Back it yields eventAction="TR_DOWN" keyCode=
     * followed by Back's data in quotes.
     */
    private fun key(code: TCLKeyCode) = "eventAction=\"TR_DOWN\" keyCode=\"${code.data}\""

    @Test
    fun keysVolumeAndAppsReachTheTvFromTheRemote() {
        // A 403 is the only answer served, and connect still returns true with it.
        ping.enqueue(MockResponse().setResponseCode(403))
        ping.start(InetAddress.getByName("127.0.0.1"), 9999)
        // The reader must already be waiting when connect opens the key connection.
        takeKeys(keyPort, received)
        assertTrue(connect("127.0.0.1"))

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteTCLFragment)
        saveScreen(activity, "remote_tcl")
        // Each press waits for the last one: a press while the unpaid user's interstitial is
        // pending is dropped.
        activity.findViewById<View>(R.id.viewReturn).performClick() // the return view lies over the Back key
        await { received.contains(key(TCLKeyCode.Back)) }
        activity.findViewById<View>(R.id.ll_remote_vol_up_tcl).performClick()
        await { received.contains(key(TCLKeyCode.VolumeUp)) }
        activity.findViewById<View>(R.id.ll_ch_list).performClick()
        await { received.contains(key(TCLKeyCode.ChannelList)) }
        // The channel sheet lists the TV's apps; a tap launches one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.llChannel).performClick()
        // The sheet is shown under the tag "activity"; await covers a transaction that commits
        // later.
        await { activity.supportFragmentManager.findFragmentByTag("activity") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("activity") as ChannelBottomSheet
        shadowOf(Looper.getMainLooper()).idle()
        saveDialogScreen(activity, sheet.dialog!!, "remote_tcl_apps")
        val list = sheet.rcv_list_channel_lg
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit layout gives the RecyclerView a
        // size so it creates rows; without it getChildAt(0) would be null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        await { received.contains(key(TCLKeyCode.Netflix)) }
        // Power is a premium key: an unpaid user is sent to the premium screen instead.
        activity.findViewById<View>(R.id.ctPower).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("Premium"))
        activity.findViewById<View>(R.id.llNumber).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        saveScreen(activity, "remote_tcl_numbers")

        // A second TCL whose key port refuses the connection fails once; with the port open, the
        // remote's keys go to it, not to the first TV.
        secondPing.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(403)
        }
        secondPing.start(InetAddress.getByName("127.0.0.2"), 9999)
        assertFalse(connect("127.0.0.2"))
        val secondReceived = StringBuffer()
        // use closes this socket when the block ends, before tearDown closes the others.
        ServerSocket(4123, 1, InetAddress.getByName("127.0.0.2")).use { secondKeyPort ->
            takeKeys(secondKeyPort, secondReceived)
            assertTrue(connect("127.0.0.2"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<View>(R.id.viewReturn).performClick()
            // Back arriving in secondReceived shows the remote now writes to the second TV's
            // socket.
            await { secondReceived.contains(key(TCLKeyCode.Back)) }
        }
    }
}
