/*
 * A MockWebServer dispatcher enforces the TV's access order. /sony/accessControl returns 401
 * unless the Authorization header matches the expected value, and otherwise sets the auth cookie.
 * Every other request without that cookie gets 403. IRCC bodies yield key codes, and appControl
 * bodies are logged and answered with a one-app list. The test registers through two
 * accessControlWithPIN calls. It then sets a DIAL-described device on TVConnectController and,
 * from RemoteActivity, presses Back and Volume Up and launches the listed app.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.sony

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
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesony.RemoteSonyFragment
import com.welnoren.rokuremote.R
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in Sony TV on 127.0.0.1: PIN registration, then IRCC keys and its app list and app
 * launch (appControl) with the auth cookie.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RemoteSonyManagerTest {
    private val server = MockWebServer()
    /**
     * ircc holds the text between <IRCCCode> and the next tag; apps holds whole appControl request
     * bodies.
     */
    private val ircc = CopyOnWriteArrayList<String>()
    private val apps = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
        server.shutdown()
    }

    @Test
    fun pinRegistrationThenKeysVolumeAndAppsReachTheTvFromTheRemote() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // accessControl is matched before the cookie check because registration happens
                // before any cookie exists; in the other order it would get 403.
                request.path == "/sony/accessControl" ->
                    if (request.getHeader("Authorization") == "Basic OjEyMzQ=") {
                        // The cookie's /sony/ path makes the client send it with the IRCC and
                        // appControl requests.
                        MockResponse().addHeader("Set-Cookie", "auth=abc; Path=/sony/").setBody("{\"result\":[]}")
                    } else {
                        MockResponse().setResponseCode(401)
                    }
                request.getHeader("Cookie") != "auth=abc" -> MockResponse().setResponseCode(403)
                request.path == "/sony/IRCC" -> {
                    // From a body holding "<IRCCCode>ABC</IRCCCode>", substringAfter and then
                    // substringBefore leave "ABC".
                    ircc.add(request.body.readUtf8().substringAfter("<IRCCCode>").substringBefore("<"))
                    MockResponse()
                }
                request.path == "/sony/appControl" -> {
                    apps.add(request.body.readUtf8())
                    // result is an array holding one list of apps. Its uri is what the launch must
                    // name.
                    MockResponse().setBody("""{"result":[[{"title":"YouTube","uri":"com.sony.dtv.youtube","icon":""}]],"id":1}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // The host string carries the port and serves both as the manager's host and as the device
        // id.
        val host = "127.0.0.1:${server.port}"
        val manager = RemoteSonyManager.getInstance()
        val events = CopyOnWriteArrayList<String>()
        // Each callback is logged as a string, so a single list compare checks both order and
        // values.
        val listener = object : RemoteSonyManager.NetworkListener {
            override fun onDevicePincodeGenerated(accepted: Boolean) { events.add("pin $accepted") }
            override fun onDeviceRegistrationCompleted(registered: Boolean) { events.add("registered $registered") }
            override fun onFailedToConnect() { events.add("failed") }
        }

        // The first call has no PIN and gets 401, reported as "pin false". The second call's
        // header matches the dispatcher, which sets the cookie, reported as "registered true".
        manager.accessControlWithPIN(context, null, RemoteSonyManager.TEST_IP, host, listener)
        await { events.size == 1 }
        manager.accessControlWithPIN(context, "1234", RemoteSonyManager.TEST_IP, host, listener)
        await { events.size == 2 }
        assertEquals(listOf("pin false", "registered true"), events)
        // A DIAL description with Sony as the manufacturer. Set on TVConnectController, it is the
        // device RemoteActivity reads when it builds its remote.
        val description = ServiceDescription(DIALService.ID, host, server.port)
        description.setDetails("uuid:sony", "Living Room", "Sony Corporation", "BRAVIA", "http://$host/DIAL/apps/")
        val device = ConnectableDevice(host).apply { addService(DeviceService.create(description)) }
        device.connect()
        await { device.isConnected }
        TVConnectController.getInstance().connectableDevice = device

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteSonyFragment)
        saveScreen(activity, "remote_sony")
        // Each press waits for the last one: a press while the unpaid user's interstitial is
        // pending is dropped.
        activity.findViewById<View>(R.id.ll_remoteSonyReturn).performClick()
        // A key reaches ircc only if the request carried the cookie; without it the dispatcher
        // answers 403 before the IRCC branch.
        await { ircc.contains(SonyButtonKeyCode.Back.value) }
        activity.findViewById<View>(R.id.ll_remoteSonyVolumeUp).performClick()
        await { ircc.contains(SonyButtonKeyCode.VolumeUp.value) }
        // The channel sheet lists the TV's apps; a tap launches one.
        activity.findViewById<View>(R.id.llChannel).performClick()
        await { activity.supportFragmentManager.findFragmentByTag("activity") != null }
        val list = (activity.supportFragmentManager.findFragmentByTag("activity") as ChannelBottomSheet).rcv_list_channel_lg
        await { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // The launch must be a setActiveApp call naming the uri the app list returned.
        await { apps.any { it.contains("setActiveApp") && it.contains("com.sony.dtv.youtube") } }
    }
}
