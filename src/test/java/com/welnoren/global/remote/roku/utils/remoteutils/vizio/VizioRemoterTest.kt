/*
 * Robolectric tests drive the Vizio remote against a MockWebServer that plays the TV. The first
 * test pairs through the PIN dialog, where a wrong PIN fails and the right one stores the token.
 * It then opens RemoteActivity and checks that Back, volume up and an app tap in the channel sheet
 * reach the server carrying that token. The second test points RetrofitUtils straight at the
 * server and checks what send reports for an accepted and a refused key. The dispatcher fills the
 * keys list, and tearDown clears the controller connection and VizioRemoter.instance that the
 * first test sets.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.common.RetrofitUtils
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.function.VizioFunctionControl
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.vizio.RemoteVizioFragment
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.rokuremote.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in SmartCast TV on 127.0.0.1:7345 (HTTPS with a self-signed certificate, as the TV has):
 * keys and app launches need the token that PIN pairing hands out; nothing listens on the older
 * port 9000.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VizioRemoterTest {
    private val tv = MockWebServer()
    /**
     * Holds the bodies of key and launch requests that carried the right AUTH header, in arrival
     * order. It is a CopyOnWriteArrayList because the server thread appends while the test thread
     * reads it inside await.
     */
    private val keys = CopyOnWriteArrayList<String>()

    /**
     * Disconnects the controller and nulls the remoter singleton so each test starts without a
     * remoter. Shutting the server down frees port 7345 for the next run.
     */
    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
        tv.shutdown()
        VizioRemoter.instance = null
    }

    @Test
    fun pairsWithThePinThenKeysVolumeAndAppsReachTheTvFromTheRemote() {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        // Passing false serves TLS directly rather than behind a CONNECT proxy tunnel.
        tv.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        tv.dispatcher = object : Dispatcher() {
            // Routes by path. Pairing succeeds only when the body holds RESPONSE_VALUE "1234", so
            // "0000" gets a 400 and "1234" gets tok-1. Key and launch requests get a 403 unless
            // AUTH is tok-1, so every entry in keys shows that the paired token was used.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/pairing/start" -> MockResponse().setBody("""{"ITEM":{"PAIRING_REQ_TOKEN":42,"CHALLENGE_TYPE":1}}""")
                "/pairing/pair" -> if (request.body.readUtf8().contains("\"RESPONSE_VALUE\":\"1234\"")) {
                    MockResponse().setBody("""{"ITEM":{"AUTH_TOKEN":"tok-1"}}""")
                } else MockResponse().setResponseCode(400)
                "/key_command/", "/app/launch" -> if (request.getHeader("AUTH") == "tok-1") {
                    // readUtf8 drains the request body, so it is read exactly once here.
                    keys += request.body.readUtf8(); MockResponse().setBody("{}")
                } else MockResponse().setResponseCode(403)
                else -> MockResponse().setBody("{}") // each answer is JSON, as the TV's are
            }
        }
        // The test gives the device only its host, so the server has to sit on the fixed port the
        // Vizio code dials.
        tv.start(InetAddress.getByName("127.0.0.1"), 7345)

        // The TV as discovery lists it (DIAL, with its name).
        val description = ServiceDescription("DIAL", "127.0.0.1", 8008)
        description.setDetails("uuid:vizio", "Living Room", "VIZIO", "V505", "http://127.0.0.1:8008/apps/")
        val device = ConnectableDevice("127.0.0.1").apply { addService(DeviceService.create(description)) }
        device.connect()
        // Pairing starts only once the device reports itself connected.
        await { device.isConnected }
        // The callback sets these flags and the awaits below poll them.
        var paired = false
        var failed = false
        fun pair(pin: String) {
            VizioRemoter.newInstance(device).connectControl.connect(CoroutineScope(SupervisorJob() + Dispatchers.Main),
                RuntimeEnvironment.getApplication(), object : ResultCallback {
                    override fun onSuccess() { paired = true }
                    override fun onFail(error: Error) { failed = true }
                })
            // No stored token: the TV shows a PIN and the app asks for it.
            await { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.edtPinCodeDl).setText(pin)
            dialog.findViewById<View>(R.id.tvPinCodeDlOk).performClick()
        }
        // A wrong PIN fails (the older port 9000 is tried too and answers nothing).
        pair("0000")
        // The failure must arrive before the retry, or the second dialog could be confused with
        // the first.
        await { failed }
        pair("1234")
        await { paired }
        // The token from /pairing/pair is persisted under KEY_VIZIO_API.
        assertEquals("tok-1", SharedPrefsUtil.getInstance().getString(Const.KEY_VIZIO_API))
        // Setting the connected device makes RemoteActivity host the Vizio fragment, as the next
        // assertion checks.
        TVConnectController.getInstance().connectableDevice = device

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteVizioFragment)
        saveScreen(activity, "remote_vizio")
        // The buttons take one tap a second; each press waits for the last one: a press while the
        // unpaid user's interstitial is pending is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.viewReturn).performClick() // the return view lies over the Back key
        // Matches a substring of the JSON body: Back is expected as codeset 4, code 0, and volume
        // up below as codeset 5, code 1.
        await { keys.any { it.contains("\"CODESET\":4,\"CODE\":0,\"ACTION\":\"KEYPRESS\"") } }
        activity.findViewById<View>(R.id.ll_remote_vol_up_tcl).performClick()
        await { keys.any { it.contains("\"CODESET\":5,\"CODE\":1,\"ACTION\":\"KEYPRESS\"") } }
        // The channel sheet lists the apps; a tap launches one.
        activity.findViewById<View>(R.id.llChannel).performClick()
        // The channel sheet is added under the tag "activity".
        await { activity.supportFragmentManager.findFragmentByTag("activity") != null }
        val list = (activity.supportFragmentManager.findFragmentByTag("activity") as ChannelBottomSheet).rcv_list_channel_lg
        // Measuring and laying out the list makes it create its rows; without this, getChildAt(0)
        // has no view to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // Tapping the first row launches the app with namespace 2 and id "3".
        await { keys.any { it.contains("\"NAME_SPACE\":2,\"APP_ID\":\"3\"") } }
    }

    @Test
    fun sendTellsTheCallerWhetherTheTvTookTheKey() {
        // Queued responses are served in order: the first send gets {} and reports "ok", the
        // second gets a 403 and reports COMMON.
        tv.enqueue(MockResponse().setBody("{}"))
        tv.enqueue(MockResponse().setResponseCode(403))
        // Any free port works here, since Retrofit is given the server's own URL.
        tv.start()
        // Configures Retrofit with the token and base URL directly, so no pairing is needed.
        RetrofitUtils.configureRetrofit("tok-1", tv.url("/").toString())
        val results = CopyOnWriteArrayList<String>()
        val callback = object : ResultCallback {
            override fun onSuccess() { results += "ok" }
            override fun onFail(error: Error) { results += error.name }
        }
        val control = VizioFunctionControl()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        control.send(scope, VizioKeyCode.HOME, callback)
        // Each send is awaited before the next, so the order of results follows the order of
        // queued responses.
        await { results.size == 1 }
        control.send(scope, VizioKeyCode.HOME, callback)
        await { results.size == 2 }
        assertEquals(listOf("ok", "COMMON"), results)
    }
}
