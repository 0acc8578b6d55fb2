package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.os.Looper
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeCastFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The cast hub's mirroring button opens the mirroring screen, and each of its three tabs shows. */
@RunWith(RobolectricTestRunner::class)
class ScreenMirroringActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theHubOpensMirroringAndEachTabShows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.vpHomeMain.currentItem = 1
        idle()
        (main.pagerHomeAdapter.fragments[1] as HomeCastFragment).binding.imvScreenMirror.performClick()
        idle()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ScreenMirroringActivity::class.java.name, open.component!!.className)

        val mirror = Robolectric.buildActivity(ScreenMirroringActivity::class.java, open).setup().get()
        val tabs = listOf(MirrorDirectFragment::class.java, MirrorSmartFragment::class.java, MirrorWebFragment::class.java)
        for ((position, tab) in tabs.withIndex()) {
            mirror.binding!!.tabLayout.getTabAt(position)!!.select()
            idle()
            val shown = mirror.supportFragmentManager.fragments.single { it.isResumed }
            assertEquals(tab, shown.javaClass)
            assertEquals(true, shown.view?.isShown)
        }
    }
}
