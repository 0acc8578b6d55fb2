package com.welnoren.global.remote.roku.ui.screen.fragment.remote.androidtv

import android.view.View
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.connect.SaveRemoteActivity
import com.welnoren.global.remote.roku.ui.screen.connect.TVObject
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.Keycode
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RemoteAndroidTVFragmentTest {
    private val tv = StandInAndroidTv()

    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
        tv.close()
    }

    /** Picks the TV on the connect screen as the app lists it: its Cast side and its remote service. */
    private fun pick(): ConnectActivity {
        val cast = ConnectableDevice("127.0.0.1").apply {
            addService(DeviceService.create(ServiceDescription("DIAL", "127.0.0.1", 8008).apply {
                setDetails("uuid:atv", "Living Room", "Google", "Chromecast", "http://127.0.0.1:8008/apps")
            }))
            addService(DeviceService.create(ServiceDescription("Chromecast", "127.0.0.1", 8009)))
        }
        val remote = ConnectableDevice("127.0.0.1").apply {
            addService(DeviceService.create(ServiceDescription("AndroidTV2", "127.0.0.1", 6466)))
        }
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        activity.processItemClick(TVObject("Living Room", listOf(cast, remote)))
        return activity
    }

    /** Waits for the app's code dialog of the TV's next pairing and types the code into it. */
    private fun enterCode(pairing: Int, code: (String) -> String) {
        await { tv.pairings.size == pairing && tv.code != null && (ShadowDialog.getLatestDialog() as? PinCodeDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as PinCodeDialog
        dialog.edtPinCodeDl.setText(code(tv.code!!))
        tv.code = null
        dialog.tvPinCodeDlOk.performClick()
    }

    @Test
    fun pairedWithTheTvsCodeTheRemoteKeysReachIt() {
        val connect = pick()
        enterCode(1) { it }
        await { shadowOf(connect).nextStartedActivity?.component?.className == SaveRemoteActivity::class.java.name }

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteAndroidTVFragment)
        activity.findViewById<View>(R.id.rlt_remote_volume_up).performClick()
        activity.findViewById<View>(R.id.ctBackLG).performClick()
        // The ad gate may hold a key back until its ad has failed to show, so the order is not asserted.
        await { tv.keys.toSet() == setOf(Keycode.VOL_UP.keycode, Keycode.BACK.keycode) }
    }

    @Test
    fun aWrongCodeFailsThePairingAndTheTvIsAskedAgain() {
        pick()
        enterCode(1) { it.dropLast(1) + if (it.last() == '0') '1' else '0' }
        // onConnectionFailed: the connect screen tries the TV's remote service again, which pairs anew.
        await { tv.pairings.size == 2 && tv.code != null }
    }
}
