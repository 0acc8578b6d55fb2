/*
 * Two Robolectric tests that share the DiscoveryManager and TVConnectController singletons. The
 * first points discovery at a StandInAndroidTv, taps its row, pairs through the app's code dialog
 * and checks that remote keys reach the TV. The second hands the controller a device built by hand
 * and checks tab switching. Both disconnect in tearDown, since the controller outlives a test.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.androidtv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import com.connectsdk.service.ServiceDescription
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.connect.DeviceListAdapter
import com.welnoren.global.remote.roku.ui.screen.connect.SaveRemoteActivity
import com.welnoren.global.remote.roku.ui.screen.connect.TVObject
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.Keycode
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RemoteAndroidTVFragmentTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh TV bound to its fixed ports.
     * tearDown must close it before another test binds them.
     */
    private val tv = StandInAndroidTv()

    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
        tv.close()
        // Discovery forgets a TV that has not answered three searches; no later test lists this one.
        await {
            DiscoveryManager.getInstance().start()
            DiscoveryManager.getInstance().compatibleDevices.values.none { it.ipAddress == StandInAndroidTv.ADDRESS }
        }
    }

    /**
     * Taps the TV's row on the connect screen once discovery lists both of its entries: its Cast side
     * (with DIAL) and its remote service.
     */
    private fun pick(): ConnectActivity {
        DiscoveryManager.getInstance().setSsdpTarget("127.0.0.1", tv.ssdpPort)
        DiscoveryManager.getInstance().setSearchTimeout(500)
        DiscoveryManager.getInstance().start()
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        // The TV may land in either device list, so both lists are searched on each pass.
        val lists = listOf(R.id.rcv_list_device, R.id.rcv_list_device_other).map { activity.findViewById<RecyclerView>(it) }
        var row: View? = null
        await {
            // The wanted row has the TV's name and both entries merged, one of them the Cast
            // service.
            row = lists.firstNotNullOfOrNull { list ->
                val index = (list.adapter as DeviceListAdapter).list.indexOfFirst {
                    (it as TVObject).tvName == StandInAndroidTv.NAME && it.arrType.size == 2 && it.arrType.any { d -> d.serviceId.contains("Chromecast") }
                }
                // Laying out on each pass turns adapter rows into children. getChildAt takes the
                // adapter index as the child index, which holds while every row up to it fits in
                // 1920 pixels.
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                if (index < 0) null else list.getChildAt(index)
            }
            row != null
        }
        row!!.performClick()
        return activity
    }

    /** Waits for the app's code dialog of the TV's next pairing and types the code into it. */
    private fun enterCode(pairing: Int, code: (String) -> String) {
        // Waits until the number of pairing requests reaches pairing, a fresh code is shown and
        // the dialog is up. code is reset after typing, so the next call can't reuse an old code.
        await { tv.pairings.size == pairing && tv.code != null && (ShadowDialog.getLatestDialog() as? PinCodeDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as PinCodeDialog
        dialog.edtPinCodeDl.setText(code(tv.code!!))
        tv.code = null
        dialog.tvPinCodeDlOk.performClick()
    }

    @Test
    fun foundOnTheNetworkAndPairedWithTheTvsCodeTheRemoteKeysReachIt() {
        val connect = pick()
        // A wrong code fails the pairing; the connect screen tries the TV's remote service again,
        // which pairs anew, and the TV kept as current after the right code is the connected one.
        enterCode(1) { it.dropLast(1) + if (it.last() == '0') '1' else '0' }
        enterCode(2) { it }
        // The save screen starting from the connect screen marks a successful pairing.
        await { shadowOf(connect).nextStartedActivity?.component?.className == SaveRemoteActivity::class.java.name }

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteAndroidTVFragment)
        activity.findViewById<View>(R.id.rlt_remote_volume_up).performClick()
        activity.findViewById<View>(R.id.viewReturn).performClick() // the return view lies over the Back key
        // The keyboard view's tap is expected at the TV as the MENU key code.
        activity.findViewById<View>(R.id.llKeyboard).performClick()
        // The ad gate may hold a key back until its ad has failed to show, so the order is not asserted.
        await { tv.keys.toSet() == setOf(Keycode.VOL_UP.keycode, Keycode.BACK.keycode, Keycode.MENU.keycode) }
    }
}

/**
 * The remote's tabs on an Android TV whose remote service is connected: a tab shows its panel in the
 * others' place and is the selected one. Its own class: the stand-in above answers every running
 * discovery, also that of another test sandbox, which this drawing one would be.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RemoteAndroidTVTabsTest {
    @After
    fun tearDown() = TVConnectController.getInstance().disconnect()

    @Test
    fun aTabShowsItsPanelAndIsTheSelectedOne() {
        // A device built as discovery would list it, so no discovery runs in this class.
        val description = ServiceDescription("AndroidTV2", StandInAndroidTv.ADDRESS, 6466)
        description.setDetails("uuid:atv", StandInAndroidTv.NAME, "Google", "Google TV", null)
        val device = ConnectableDevice(StandInAndroidTv.ADDRESS).apply { addService(DeviceService.create(description)) }
        device.connect()
        await { device.isConnected }
        // The remote screen is built after this, with the device already current.
        TVConnectController.getInstance().connectableDevice = device

        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteAndroidTVFragment)
        saveScreen(activity, "remote_androidtv")
        // The number tab is selected and the remote tab is not. The remote panel turns INVISIBLE
        // rather than GONE, so it keeps its space.
        activity.findViewById<View>(R.id.llNumber).performClick()
        assertTrue(activity.findViewById<View>(R.id.llNumber).isSelected)
        assertFalse(activity.findViewById<View>(R.id.llRemote).isSelected)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ctNumberLG).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.cl_remote).visibility)
    }
}
