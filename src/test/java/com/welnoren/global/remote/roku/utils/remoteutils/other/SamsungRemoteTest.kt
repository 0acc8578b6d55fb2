package com.welnoren.global.remote.roku.utils.remoteutils.other

import android.os.Looper
import android.view.View
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DIALService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesamsung.RemoteSamsungFragment
import com.welnoren.rokuremote.R
import org.robolectric.RuntimeEnvironment
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in Samsung TV on 127.0.0.1 (8001, as the TV's plain port): its remote channel hands out
 * a token, takes keys and lists the TV's apps; its REST API launches an app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SamsungRemoteTest {
    private val server = MockWebServer()
    /**
     * Keys are kept in arrival order and compared in full at the end. Paths are every request
     * line's path, query included.
     */
    private val keys = CopyOnWriteArrayList<String>()
    private val paths = CopyOnWriteArrayList<String>()

    /**
     * Each channel request gets a fresh listener, and every one hands out the same token.
     */
    private fun channel() = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("""{"event":"ms.channel.connect","data":{"token":"t1"}}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val params = JSONObject(text).getJSONObject("params")
            // Only installedApp.get gets an answer. Any other message counts as a key, so its
            // DataOfCmd is logged, or an empty string if that field is absent.
            if (params.optString("event") == "ed.installedApp.get") {
                webSocket.send("""{"event":"ed.installedApp.get","data":{"data":[{"appId":"111299001912","name":"YouTube"}]}}""")
            } else keys.add(params.optString("DataOfCmd"))
        }

        // Replies to the client's close with status 1000 (normal closure), so the close handshake
        // finishes.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }
    })

    @After
    fun tearDown() {
        SamSungRemoteController.getInstance(RuntimeEnvironment.getApplication()).disconnect()
        TVConnectController.getInstance().disconnect()
        server.shutdown()
    }

    /**
     * Polls for up to 5 s of real time, sleeping 20 ms and idling the looper each round. It does
     * not assert, so the caller checks the result.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun keysVolumeAndAppsReachTheTvFromTheRemote() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path!!
                // Requests outside the channel path, such as an app launch, get an empty 200.
                return if (request.path!!.startsWith("/api/v2/channels/")) channel() else MockResponse()
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 8001)
        // Connected as the connect screen does it: the check session closes once the TV accepts.
        val controller = SamSungRemoteController.getInstance(RuntimeEnvironment.getApplication())
        var accepted = false
        // Once the TV accepts, onSuccess closes this checking session, so the remote opens its own
        // channel later.
        controller.connect("127.0.0.1", 8001, false, object : SamSungRemoteController.SamSungConnectListener {
            override fun onSuccess() {
                accepted = true
                controller.disconnect()
            }

            override fun onError(isPinCode: Boolean) {}
        })
        await { accepted }
        // A DIAL description with Samsung as the manufacturer. Set on TVConnectController, it is
        // the device RemoteActivity reads when it builds its remote.
        val description = ServiceDescription(DIALService.ID, "127.0.0.1", 8001)
        description.setDetails("uuid:samsung", "Living Room", "Samsung Electronics", "UE55", "http://127.0.0.1:8001/ws/apps/")
        val device = ConnectableDevice("127.0.0.1").apply { addService(DeviceService.create(description)) }
        device.connect()
        await { device.isConnected }
        TVConnectController.getInstance().connectableDevice = device

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteSamsungFragment)
        saveScreen(activity, "remote_samsung")
        // Each press waits for the last one: a press while the unpaid user's interstitial is
        // pending is dropped.
        activity.findViewById<View>(R.id.ll_remote_return).performClick()
        await { keys.contains(ButtonKeyCode.BACK.value) }
        // The channel is opened again with the token the TV handed out.
        assertTrue(paths.last().endsWith("&token=t1"))
        activity.findViewById<View>(R.id.ll_remote_vol_up_ss).performClick()
        await { keys.contains(ButtonKeyCode.VOLUME_UP.value) }
        // The channel sheet lists the TV's apps; a tap launches one.
        activity.findViewById<View>(R.id.llChannel).performClick()
        await { activity.supportFragmentManager.findFragmentByTag("activity") != null }
        // The bottom sheet is found by its "activity" tag, and its list is read from it.
        val list = (activity.supportFragmentManager.findFragmentByTag("activity") as ChannelBottomSheet).rcv_list_channel_lg
        await { list.adapter?.itemCount == 1 }
        // A layout pass creates the row so getChildAt(0) is not null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // The launch request's path must name the appId from the channel's app list.
        await { paths.contains("/api/v2/applications/111299001912") }
        // Power is a premium key: an unpaid user is sent to the premium screen instead.
        activity.findViewById<View>(R.id.ctPower).performClick()
        // Power sends nothing. The exact two-key list below shows it added no key, and that Back
        // came before Volume Up.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("Premium"))
        assertEquals(listOf(ButtonKeyCode.BACK.value, ButtonKeyCode.VOLUME_UP.value), keys)
    }

    @Test
    fun refusedConnectionReportsTheError() {
        // Starting and then stopping the server yields a port nothing listens on, so the connect
        // attempt is refused.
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
        // After the error the controller keeps no remote manager.
        assertEquals(null, controller.samsungRemoteManeger)
    }
}
