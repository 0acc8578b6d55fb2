package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.os.Looper
import android.view.View
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.ui.screen.DialogFragmentEditTV
import com.welnoren.global.remote.roku.ui.screen.MainActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SavedTvListTest {

    private fun await(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun savedTvIsListedRenamedAndDeleted() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        runBlocking { home.tvDao.insertTV(TVConnected("Roku", "Default", TVBranch.ROKU, "uuid:stand-in-roku", null)) }
        await { home.homeAdapter.currentList.any { it.nameDevice == "Roku" } }

        // Rename through the edit dialog the row's "Edit" opens.
        EditTvDialogAction(home)(home.homeAdapter.currentList.first { it.nameDevice == "Roku" })
        await { home.childFragmentManager.findFragmentByTag(DialogFragmentEditTV::class.java.simpleName) != null }
        val edit = home.childFragmentManager.findFragmentByTag(DialogFragmentEditTV::class.java.simpleName) as DialogFragmentEditTV
        edit.binding.edtRemoteName.setText("Bedroom TV")
        edit.binding.btnSave.performClick()
        await { home.homeAdapter.currentList.any { it.nameDevice == "Bedroom TV" } }
        assertEquals(TVBranch.ROKU, home.homeAdapter.currentList.first { it.nameDevice == "Bedroom TV" }.type)

        // Delete through the row's "Delete" and the confirmation dialog.
        DeleteTvAction(home)(home.homeAdapter.currentList.first { it.nameDevice == "Bedroom TV" })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_delete).performClick()
        await { home.binding.llNoItem.visibility == View.VISIBLE }
        assertTrue(runBlocking { home.tvDao.getAllTV().first() }.isEmpty())
    }
}
