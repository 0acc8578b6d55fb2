package com.welnoren.global.remote.roku.ui.screen.connect

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.StandInRoku
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.RxRequestTask
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.saveDialogScreen
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.DialogFragmentEditTV
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.EditTvDialogAction
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.TvItemClickAction
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch
import com.welnoren.rokuremote.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ConnectActivityRokuTest {

    /**
     * Polls up to 200 times, each round advancing the main looper 50 ms and sleeping 50 ms of real
     * time, about 10 s in all. The final assertTrue turns a timeout into a failure instead of a
     * silent pass.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    /** Lets the clock pass a single-tap guard, or a tap's animation, before the next tap. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun home(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // single() fails the test if MainActivity hosts no HomeFragment, or more than one.
        return main to main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    @Test
    fun foundRokuConnectsIsSavedInItsRoomKeepsItWhenRenamedAndTakesKeys() {
        StandInRoku("Living Room").use { roku ->
            TVConnectController.getInstance().disconnect()
            DiscoveryManager.getInstance().setSsdpTarget("127.0.0.1", roku.ssdpPort())
            DiscoveryManager.getInstance().setSearchTimeout(500)
            DiscoveryManager.getInstance().start()
            val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().visible().get()

            // The stand-in shows up in one of the two lists; a tap on its row connects it.
            val row = { deviceRow(activity, "Living Room") }
            await { row() != null && roku.found() != null }
            saveScreen(activity, "connect")
            row()!!.performClick()

            var save: Intent? = null
            // Each poll pops one started intent, and also keeps it in save. The SaveRemoteActivity
            // intent, with its extras, is what starts the save screen below.
            await { shadowOf(activity).nextStartedActivity?.also { save = it }?.component?.className == SaveRemoteActivity::class.java.name }
            assertTrue(TVConnectController.getInstance().isConnected)
            assertEquals("Living Room", TVConnectController.getInstance().connectableDevice.friendlyName)

            // The Roku remote's key path: the device URL of the connected TV, one ECP keypress.
            val request = KeypressRequest(CommandHelper.getDeviceURL(activity), KeypressKeyValues.HOME.value)
            // call() runs the task on the test thread, so the request has finished before the next
            // line. An error comes back in mException instead of being thrown.
            val result = RxRequestTask(activity, JakuRequest(request, null), RokuRequestTypes.keypress).call()
            assertNull(result.mException)
            assertTrue(roku.requests.contains("POST /keypress/Home"))

            // The save screen: the TV goes into the room a person picks.
            val saving = Robolectric.buildActivity(SaveRemoteActivity::class.java, save).setup().visible().get()
            // The pauses before and after the room tap let the screen's delayed work and the
            // selection change settle before the next step.
            pause()
            saving.findViewById<View>(R.id.txt_living_room).performClick()
            pause()
            assertTrue(saving.findViewById<View>(R.id.txt_living_room).isSelected)
            saveScreen(saving, "save_tv")
            saving.findViewById<View>(R.id.btn_done).performClick()
            // saved takes the first emission of a fresh DAO Flow on each call. await therefore
            // sees rows written after the done tap.
            val saved = { runBlocking { saving.tvDao.getAllTV().first() } }
            await { saved().any { it.nameDevice == "Living Room" } }
            // position holds the room's localized label, so it is compared with the string
            // resource, not fixed text.
            assertEquals(saving.getString(R.string.text_living_room), saved().single().position)

            // Renamed through the saved TV's edit dialog, it stays in its room.
            val (main, home) = home()
            await { home.homeAdapter.currentList.any { it.nameDevice == "Living Room" } }
            // The edit action is invoked directly with the list item. Its dialog is then looked up
            // in the fragment's child manager under its simple class name.
            EditTvDialogAction(home)(home.homeAdapter.currentList.first { it.nameDevice == "Living Room" })
            val tag = DialogFragmentEditTV::class.java.simpleName
            await { home.childFragmentManager.findFragmentByTag(tag) != null }
            val edit = home.childFragmentManager.findFragmentByTag(tag) as DialogFragmentEditTV
            pause()
            // The room spinner must come up preselected from the saved row's position, so saving
            // the new name keeps the room.
            assertEquals(saving.getString(R.string.text_living_room), edit.binding.snSelectRoom.selectedItem)
            edit.binding.edtRemoteName.setText("Lounge TV")
            saveDialogScreen(main, edit.dialog!!, "edit_tv")
            edit.binding.btnSave.performClick()
            await { saved().any { it.nameDevice == "Lounge TV" } }
            // single() also shows that the rename updated the existing row rather than inserting a
            // second one.
            assertEquals(saving.getString(R.string.text_living_room), saved().single().position)
        }
    }

    @Test
    fun savedRokuReconnectsFromHomeAndItsRemoteOpensAfterTheConnectedAnimation() {
        StandInRoku("Bedroom Roku").use { roku ->
            TVConnectController.getInstance().disconnect()
            DiscoveryManager.getInstance().setSsdpTarget("127.0.0.1", roku.ssdpPort())
            DiscoveryManager.getInstance().setSearchTimeout(500)
            DiscoveryManager.getInstance().start()
            val (main, home) = home()
            await { DiscoveryManager.getInstance().compatibleDevices.values.any { it.friendlyName == "Bedroom Roku" } }
            val device = DiscoveryManager.getInstance().compatibleDevices.values.first { it.friendlyName == "Bedroom Roku" }
            // Inserting through the fragment's own tvDao puts the TV in the home list without
            // going through the save screen. The fourth argument is the discovered id that ties
            // the row to the device.
            runBlocking { home.tvDao.insertTV(TVConnected("Bedroom Roku", "Default", TVBranch.ROKU, device.id, null)) }
            await { home.homeAdapter.currentList.any { it.nameDevice == "Bedroom Roku" } }

            // A tap on the saved TV: "Connecting", then "Connected successfully" until its animation
            // ends; the screenshot is taken when the dialog first lays that out.
            val dialog = home.dialogAnim!!
            val status = { dialog.findViewById<TextView>(R.id.tvStatusConnect)?.text?.toString() }
            var shown = false
            // The connected text shows only until the animation ends, so a global-layout listener
            // catches the first layout with that text instead of polling for it. shown makes the
            // screenshot happen once.
            dialog.window!!.decorView.viewTreeObserver.addOnGlobalLayoutListener {
                if (!shown && dialog.isShowing && status() == main.getString(R.string.connected_successfully)) {
                    shown = true
                    saveDialogScreen(main, dialog, "connect_dialog")
                }
            }
            TvItemClickAction(home)(home.homeAdapter.currentList.first { it.nameDevice == "Bedroom Roku" })

            // The remote screen starting is the sign that the animation has ended. By then the
            // listener must have fired and the dialog must be closed.
            await { shadowOf(main).nextStartedActivity?.component?.className == RemoteActivity::class.java.name }
            assertTrue(shown)
            assertFalse(dialog.isShowing)
            assertTrue(TVConnectController.getInstance().isConnected)
        }
    }

    @Test
    fun aRokuThatNoLongerAnswersShowsTheFailureThenTheListAgain() {
        val roku = StandInRoku("Gone Roku")
        TVConnectController.getInstance().disconnect()
        DiscoveryManager.getInstance().setSsdpTarget("127.0.0.1", roku.ssdpPort())
        DiscoveryManager.getInstance().setSearchTimeout(500)
        DiscoveryManager.getInstance().start()
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().visible().get()
        val row = { deviceRow(activity, "Gone Roku") }
        await { row() != null }
        // Closing after the row has appeared leaves the device listed but unreachable, so the
        // tap's connection attempt fails.
        roku.close()
        row()!!.performClick()

        // "Connect fail" over the screen until its animation ends, then the list is there to tap again.
        val overlay = activity.findViewById<View>(R.id.llConnected)
        val status = activity.findViewById<TextView>(R.id.tvStatusConnect)
        // The status text keeps the failure message after the overlay goes GONE, so both
        // conditions can hold together once the animation has ended.
        await { status.text == activity.getString(R.string.connect_fail) && overlay.visibility == View.GONE }
        assertFalse(TVConnectController.getInstance().isConnected)
    }
}

/** The connect screen's row of the TV named [name], in either of its two lists, once it shows. */
fun deviceRow(connect: ConnectActivity, name: String): View? =
    listOf(R.id.rcv_list_device, R.id.rcv_list_device_other).map { connect.findViewById<RecyclerView>(it) }
        .flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
        .firstOrNull { it.findViewById<TextView>(R.id.text_device_name).text == name }
