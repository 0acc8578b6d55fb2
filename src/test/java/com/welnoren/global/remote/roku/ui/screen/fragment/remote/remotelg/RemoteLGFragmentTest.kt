/*
 * Runs a MockWebServer as an LG webOS TV and connects a device built as discovery would list it.
 * The dispatcher upgrades /pointer to a socket that records button frames; every other request
 * goes to secondScreen, which records request URIs. The test taps keys on the remote screen and
 * waits for each to show in buttons or uris. tearDown disconnects, resets the premium counter and
 * shuts the server down.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotelg

import android.view.View
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.connectsdk.service.WebOSTVService
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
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

/**
 * A stand-in LG webOS TV on 127.0.0.1:3000: its second-screen socket registers the phone once its
 * user accepts (at once here), answers ssap:// requests, lists one app and hands out a pointer-input
 * socket for keys.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RemoteLGFragmentTest {
    /**
     * It is bound to a fixed port in the test, so it must be shut down before another test starts
     * one.
     */
    private val tv = MockWebServer()
    private val buttons = CopyOnWriteArrayList<String>()
    /**
     * URIs are recorded on arrival, answered or not, so an await on uris passes once the request
     * is sent. optString adds an empty string for a message without uri.
     */
    private val uris = CopyOnWriteArrayList<String>()

    /** Each socket of the TV closes when the phone closes it. */
    private open inner class TvSocket : WebSocketListener() {
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // 1000 is the WebSocket normal-closure code.
            webSocket.close(1000, null)
        }
    }

    /**
     * One listener shared by every second-screen socket.
     */
    private val secondScreen = object : TvSocket() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JSONObject(text)
            val id = message.getString("id")
            uris += message.optString("uri")
            if (message.getString("type") == "register") {
                // Both messages echo the request's id.
                webSocket.send("""{"type":"response","id":"$id","payload":{"pairingType":"PROMPT"}}""")
                webSocket.send("""{"type":"registered","id":"$id","payload":{"client-key":"k1"}}""")
            } else if (message.getString("uri").endsWith("listApps")) {
                // Its apps list fills the channel sheet's rows below.
                webSocket.send("""{"type":"response","id":"$id","payload":{"returnValue":true,"apps":[{"id":"netflix","title":"Netflix"}]}}""")
            } else if (message.getString("uri").endsWith("getPointerInputSocket")) {
                // Points back at this server's /pointer path on port 3000, so it reaches this
                // server only while WebOSTVService.PORT is 3000.
                webSocket.send("""{"type":"response","id":"$id","payload":{"returnValue":true,"socketPath":"ws://127.0.0.1:3000/pointer"}}""")
            }
        }
    }

    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
        TVConnectController.getInstance().numberClosePremium = 0
        tv.shutdown()
    }

    @Test
    fun keysVolumeChannelAndAppLaunchReachTheTv() {
        // Set before start, so the first upgrade is already routed.
        tv.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(
                if (request.path == "/pointer") object : TvSocket() {
                    override fun onMessage(webSocket: WebSocket, text: String) { buttons += text }
                } else secondScreen)
        }
        tv.start(InetAddress.getByName("127.0.0.1"), WebOSTVService.PORT)
        // The TV as discovery lists it.
        val description = ServiceDescription(WebOSTVService.ID, "127.0.0.1", 1440)
        description.setDetails("uuid:lg", "Living Room", "LG Electronics", "OLED55", null)
        val device = ConnectableDevice("127.0.0.1").apply { addService(DeviceService.create(description)) }
        device.connect()
        // The remote screen is built only once the device reports itself connected.
        await { device.isConnected }
        TVConnectController.getInstance().connectableDevice = device

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteLGFragment)
        saveScreen(activity, "remote_lg")
        activity.findViewById<View>(R.id.ctBackLG).performClick()
        // A key tap arrives on the pointer socket as this text frame.
        await { buttons.contains("type:button\nname:BACK\n\n") }
        // Each press waits for the last one: a press while the unpaid user's interstitial is
        // pending is dropped.
        activity.findViewById<View>(R.id.rlt_remote_volume_up).performClick()
        await { uris.contains("ssap://audio/setVolume") }
        activity.findViewById<View>(R.id.rlt_remote_ch_up).performClick()
        await { uris.contains("ssap://tv/channelUp") }

        // The channel sheet lists the TV's apps; a tap on one launches it.
        activity.findViewById<View>(R.id.llChannel).performClick()
        // Looked up afresh on each call, since the sheet is null until it is shown.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("activity") as ChannelBottomSheet? }
        // The item count rises once listApps has been answered.
        await { (sheet()?.channelAdapter?.itemCount ?: 0) >= 1 }
        val apps = sheet()!!.rcv_list_channel_lg
        // Measured and laid out so the first app becomes a child that can be tapped.
        apps.measure(0, 0); apps.layout(0, 0, 1080, 1920)
        apps.getChildAt(0).performClick()
        await { uris.contains("ssap://system.launcher/launch") }

        // Power is a premium key: an unpaid user gets the premium screen, and once that has been
        // closed as often as the stored limit, a reward ad (none fills) before the key.
        activity.findViewById<View>(R.id.ctPower).performClick()
        // The first power tap starts the premium screen instead of sending the key.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains(".iap.Premium"))
        TVConnectController.getInstance().numberClosePremium = SharedPrefsUtil.getInstance().numberShowPremium
        activity.findViewById<View>(R.id.ctPower).performClick()
        await { uris.contains("ssap://system/turnOff") }
    }
}
