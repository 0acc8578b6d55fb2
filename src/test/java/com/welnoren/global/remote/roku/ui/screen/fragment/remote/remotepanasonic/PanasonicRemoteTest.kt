package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic

import android.os.Looper
import android.view.View
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.rokuremote.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * A stand-in Panasonic Viera on 127.0.0.1:55000: it describes its media renderer and takes the
 * remote's SOAP key events.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PanasonicRemoteTest {
    /**
     * Bound to the fixed port 55000, not a random one: sendCommand below is given only the IP, so
     * the server must sit on the port the remote code reaches.
     */
    private val tv = MockWebServer()

    @After
    fun tearDown() {
        // The controller is a process-wide singleton; disconnecting it keeps one test's connected
        // device out of the next.
        TVConnectController.getInstance().disconnect()
        tv.shutdown()
    }

    /**
     * Polls done every 20 ms and drains the main looper each time, so callbacks posted from
     * network threads run. It gives up silently after 5 s; unlike await it never asserts, so the
     * caller checks the outcome itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun keysVolumeAndChannelReachTheTvAsSoapKeyEvents() {
        // Written from the server's dispatcher thread and read from the test thread, so a
        // copy-on-write list lets both use it without locking.
        val keys = CopyOnWriteArrayList<String>()
        tv.dispatcher = object : Dispatcher() {
            // Only the description path gets a body; every other request gets an empty 200 reply,
            // after its key is recorded when it is a SendKey call.
            override fun dispatch(request: RecordedRequest) = if (request.path == "/dmr/ddd.xml") {
                MockResponse().setBody("<root><device><serviceList><service><serviceType>urn:schemas-upnp-org:service:" +
                        "AVTransport:1</serviceType><controlURL>/dmr/control_2</controlURL></service></serviceList></device></root>")
            } else {
                // The SOAPACTION header value carries its surrounding double quotes, so the
                // compared string keeps them.
                if (request.path == "/nrc/control_0" && request.getHeader("SOAPACTION") ==
                    "\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\"") {
                    // Takes the text between the X_KeyEvent tags; a body holding
                    // <X_KeyEvent>NRC_HOME-ONOFF</X_KeyEvent> adds NRC_HOME-ONOFF. The !! throws
                    // in the dispatcher if a SendKey body lacks the tag.
                    keys += Regex("<X_KeyEvent>(.*)</X_KeyEvent>").find(request.body.readUtf8())!!.groupValues[1]
                }
                MockResponse()
            }
        }
        // Bound to the loopback address and port that the description's location and the view
        // model both use.
        tv.start(InetAddress.getByName("127.0.0.1"), 55000)
        // The TV as discovery lists it: a media renderer described on its port 55000.
        val description = ServiceDescription(DLNAService.ID, "127.0.0.1", 55000)
        description.setDetails("uuid:viera", "Living Room", "Panasonic", "TX-55", null)
        description.setLocation("http://127.0.0.1:55000/dmr/ddd.xml")
        val device = ConnectableDevice("127.0.0.1").apply { addService(DeviceService.create(description)) }
        // Connection completes asynchronously; await polls isConnected before the device is stored
        // as the controller's current device.
        device.connect()
        await { device.isConnected }
        TVConnectController.getInstance().connectableDevice = device

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemotePanasonicFragment)
        saveScreen(activity, "remote_panasonic")
        // Each press waits for the last one: a press while the unpaid user's interstitial is
        // pending is dropped. This TV's channel sheet lists nothing and it has no app launch.
        activity.findViewById<View>(R.id.rlt_remote_home_android).performClick()
        // await comes from RemoteRokuFragmentTest's companion and fails the test if the key has
        // not arrived within its 200 polls.
        await { keys.contains("NRC_HOME-ONOFF") }
        activity.findViewById<View>(R.id.ll_remoteVolumeUp).performClick()
        await { keys.contains("NRC_VOLUP-ONOFF") }
        activity.findViewById<View>(R.id.ll_remoteChannelUp).performClick()
        await { keys.contains("NRC_CH_UP-ONOFF") }
    }

    @Test
    fun refusedKeyIsSentAgainOnceTheTvAnswersItsCheck() {
        // With no dispatcher set, replies are used in request order: the first key send gets 500,
        // the next request gets a minimal description, and the resend gets an empty 200.
        tv.enqueue(MockResponse().setResponseCode(500))
        tv.enqueue(MockResponse().setBody("<root/>"))
        tv.enqueue(MockResponse())
        tv.start(InetAddress.getByName("127.0.0.1"), 55000)
        // The view model is built directly, with no activity or connected device.
        PanasonicViewModel(PanasonicRepositoryImpl()).sendCommand(PanasonicCommand.NRC_MUTE_ONOFF, "127.0.0.1")
        // Waits for all three requests, but idleUntil does not fail on timeout; the path check
        // below does.
        idleUntil { tv.requestCount >= 3 }
        // takeRequest returns null after 1 s when fewer requests came, so a missing one shows up
        // as null and fails the equality.
        val paths = List(3) { tv.takeRequest(1, TimeUnit.SECONDS)?.path }
        assertEquals(listOf("/nrc/control_0", "/dms/ddd.xml", "/nrc/control_0"), paths)
    }
}
