/*
 * Runs MainActivity at a fixed phone size and checks the home list of saved TVs. Two rows are
 * inserted through the fragment's DAO and must appear. One is renamed through its More menu and
 * the edit dialog, and both are then deleted through the confirmation dialog until the empty view
 * shows and the table is empty. The helpers await, tap and row pump the paused main looper, so
 * list diffing, animations and dialog transactions finish before each check.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.os.Looper
import android.view.View
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.DialogFragmentEditTV
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.HomeAdapter
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch
import com.welnoren.rokuremote.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SavedTvListTest {

    /**
     * Polls up to 100 times. Each round advances the main looper by 100 ms and sleeps 20 ms of
     * real time for background work such as the database, about 10 s of looper time in all. The
     * final assertTrue fails the test if done() is still false.
     */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** Taps [view] as a finger does: the screen's one-tap guard and press animation run. */
    private fun tap(view: View) {
        // A click on a hidden or zero-size view would still pass performClick, so the view must be
        // visible and laid out as a finger would find it.
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        // Two seconds of looper time before the click let any earlier tap's guard and animation
        // settle. One second after it lets the click's posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The shown row of the saved TV named [name]. */
    private fun row(home: HomeFragment, name: String): HomeAdapter.TVConnectedViewHolder {
        // indexOfFirst gives -1 when no row has the name; then no holder is found and await fails.
        val index = home.homeAdapter.currentList.indexOfFirst { it.nameDevice == name }
        lateinit var holder: HomeAdapter.TVConnectedViewHolder
        // A holder is accepted only when its bound name matches, since the holder at a position
        // can still show an older item while the list rebinds.
        await {
            (home.binding.rcvListTv.findViewHolderForAdapterPosition(index) as? HomeAdapter.TVConnectedViewHolder)
                ?.takeIf { it.binding.txtName.text == name }?.also { holder = it } != null
        }
        return holder
    }

    @Test
    fun savedTvIsListedRenamedAndDeleted() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // single() fails unless exactly one HomeFragment is attached.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // runBlocking waits for both inserts, but the adapter's list fills asynchronously, so the
        // rows are awaited below.
        runBlocking {
            home.tvDao.insertTV(TVConnected("Roku", "Default", TVBranch.ROKU, "uuid:stand-in-roku", null))
            home.tvDao.insertTV(TVConnected("Samsung", "Living room", TVBranch.SAMSUNG, "uuid:stand-in-samsung", null))
        }
        // Counting only these two names tolerates other saved rows in the list.
        await { home.homeAdapter.currentList.count { it.nameDevice in setOf("Roku", "Samsung") } == 2 }
        // Waiting for the second row's holder makes sure it is bound before the screen is saved.
        row(home, "Samsung")
        saveScreen(activity, "saved-tv-list")

        // Rename through the row's "More", then its "Edit" and the edit dialog.
        tap(row(home, "Roku").binding.imgModify)
        // The More tap opens the row's menu, and llEdit turning visible shows the menu is open.
        await { row(home, "Roku").binding.llEdit.visibility == View.VISIBLE }
        saveScreen(activity, "saved-tv-list-edit")
        tap(row(home, "Roku").binding.txtEdit)
        await { home.childFragmentManager.findFragmentByTag(DialogFragmentEditTV::class.java.simpleName) != null }
        // The dialog is found by the class's simple name as its tag.
        val edit = home.childFragmentManager.findFragmentByTag(DialogFragmentEditTV::class.java.simpleName) as DialogFragmentEditTV
        edit.binding.edtRemoteName.setText("Bedroom TV")
        edit.binding.btnSave.performClick()
        await { home.homeAdapter.currentList.any { it.nameDevice == "Bedroom TV" } }
        // Renaming must keep the saved type of the device.
        assertEquals(TVBranch.ROKU, home.homeAdapter.currentList.first { it.nameDevice == "Bedroom TV" }.type)

        // Delete each through the row's "More", its "Delete" and the confirmation dialog.
        for (name in listOf("Bedroom TV", "Samsung")) {
            tap(row(home, name).binding.imgModify)
            await { row(home, name).binding.txtDelete.isShown }
            tap(row(home, name).binding.txtDelete)
            // ShadowDialog.getLatestDialog() gives the confirmation just opened, and its
            // txt_delete view confirms the delete.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete))
            // Either the row leaves the adapter's list or the empty view shows, which ends the
            // wait after the last delete.
            await { home.homeAdapter.currentList.none { it.nameDevice == name } || home.binding.llNoItem.visibility == View.VISIBLE }
        }
        await { home.binding.llNoItem.visibility == View.VISIBLE }
        // Reading the DAO's flow once checks that the rows left the database, not only the list.
        assertTrue(runBlocking { home.tvDao.getAllTV().first() }.isEmpty())
    }
}
