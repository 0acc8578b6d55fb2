package com.welnoren.global.remote.roku.utils.remoteutils.vizio

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in SmartCast TV on 127.0.0.1:7345 (HTTPS with a self-signed certificate, as the TV has):
 * keys need the token that PIN pairing hands out; nothing listens on the older port 9000.
 */
@RunWith(RobolectricTestRunner::class)
class VizioRemoterTest {
    private val tv = MockWebServer()
    private val keys = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        tv.shutdown()
        VizioRemoter.instance = null
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun pairsWithThePinThenKeysReachTheTv() {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        tv.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        tv.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/pairing/start" -> MockResponse().setBody("""{"ITEM":{"PAIRING_REQ_TOKEN":42,"CHALLENGE_TYPE":1}}""")
                "/pairing/pair" -> MockResponse().setBody("""{"ITEM":{"AUTH_TOKEN":"tok-1"}}""")
                "/key_command/" -> if (request.getHeader("AUTH") == "tok-1") {
                    keys += request.body.readUtf8(); MockResponse().setBody("{}")
                } else MockResponse().setResponseCode(403)
                else -> MockResponse().setBody("{}") // each answer is JSON, as the TV's are
            }
        }
        tv.start(InetAddress.getByName("127.0.0.1"), 7345)

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The TV as discovery lists it (DIAL, with its name).
        val description = ServiceDescription("DIAL", "127.0.0.1", 8008)
        description.setDetails("uuid:vizio", "Living Room", "VIZIO", "V505", null)
        val device = ConnectableDevice("127.0.0.1").apply { addService(DeviceService.create(description)) }
        val remoter = VizioRemoter.newInstance(device)
        var paired = false
        remoter.connectControl.connect(scope, RuntimeEnvironment.getApplication(), object : ResultCallback {
            override fun onSuccess() { paired = true }
            override fun onFail(error: Error) {}
        })
        // No stored token: the TV shows a PIN and the app asks for it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtPinCodeDl).setText("1234")
        dialog.findViewById<View>(R.id.tvPinCodeDlOk).performClick()
        waitFor { paired }
        assertEquals("tok-1", SharedPrefsUtil.getInstance().getString(Const.KEY_VIZIO_API))

        remoter.functionControl.send(scope, VizioKeyCode.VOL_UP, object : ResultCallback {
            override fun onSuccess() {}
            override fun onFail(error: Error) {}
        })
        waitFor { keys.any { it.contains("\"CODESET\":5,\"CODE\":1,\"ACTION\":\"KEYPRESS\"") } }
    }
}
