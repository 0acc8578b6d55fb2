/*
 * Starts the app as the host does and follows its routing. launch builds the launcher activity
 * from the manifest's MAIN/LAUNCHER intent. show builds a started intent into a visible activity
 * and saves a PNG of it. routeFrom idles the main looper, with real pauses for the app's own
 * threads, until the activity starts its next screen. Tests chain these steps, so each screen
 * comes from the previous screen's actual intent. The qualifier fixes the size of the saved
 * images, and native graphics mode lets the views draw into them.
 */
package com.welnoren.global.remote.roku

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.welnoren.global.remote.roku.screen.them.MenuThemeActivity
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.SplashRemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeCastFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.setting.SettingFragment
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumOnePackageActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The start as the host does it: the manifest's Application, the MAIN/LAUNCHER activity with its
 * intent, then each screen the app routes to; a PNG of each screen goes to target/screens/.
 * Run it with `mvn -B test -Dtest=StartAppTest`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun firstOpenLandsOnTheRemoteConfigPaywall() {
        // Robolectric must have created the manifest's Application class.
        assertTrue(app is RemoteAllApplication)
        val splash = launch("first-open-1-splash")
        assertTrue(splash is SplashRemoteActivity)

        // No ad can load here: the splash ad ends in the SDK's failure path, and an unpaid user
        // on the default remote config goes to its one-package paywall.
        val next = routeFrom(splash)
        assertEquals(PremiumOnePackageActivity::class.java.name, next.component?.className)
        // The paywall must be told it was reached from the splash.
        assertTrue(next.getBooleanExtra(Const.KEY_SPLASH, false))
        show(next, "first-open-2-paywall")
    }

    @Test
    fun laterOpenShowsMainWithItsThreeTabs() {
        // A later open: main was reached before, and the remote config puts the user in tier 3
        // with the TV choice turned off.
        SharedPrefsUtil.getInstance().put(Const.KEY_INTRO, true)
        (app as RemoteAllApplication).getRemoteData(
            hashMapOf(
                "check_tier" to IKRemoteConfigValue("true", 2),
                "disable_select_device" to IKRemoteConfigValue("true", 2)
            )
        )
        val splash = launch("later-open-1-splash")

        val next = routeFrom(splash)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = show(next, "later-open-2-main") as MainActivity
        // fragments is the adapter's own list, so index order is tab order.
        val tabs = main.pagerHomeAdapter.fragments
        assertEquals(3, main.binding.vpHomeMain.adapter?.count)
        assertTrue(tabs[0] is HomeFragment && tabs[1] is HomeCastFragment && tabs[2] is SettingFragment)
        // The first tab is selected when main opens.
        assertEquals(0, main.binding.vpHomeMain.currentItem)

        // The TV list's header offers the paywall.
        (tabs[0] as HomeFragment).binding.include.imvPremium.performClick()
        // Any paywall class under .iap.Premium is accepted.
        assertTrue(routeFrom(main).component!!.className.contains(".iap.Premium"))
        // ... and the remote-theme menu, handled by MainActivity.
        (tabs[0] as HomeFragment).binding.include.imvSelectRemote.performClick()
        assertEquals(MenuThemeActivity::class.java.name, routeFrom(main).component!!.className)

        // Tapping the settings item selects the third tab, index 2.
        main.binding.llSettingMain.performClick()
        idle()
        assertEquals(2, main.binding.vpHomeMain.currentItem)
        // The pager slides to the tab it was set to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        save(main, "later-open-3-settings")
    }

    @Test
    fun splashDestroyedBeforeItRoutesStartsNoScreen() {
        // A rotation destroys the splash while its ad wait runs; the new splash routes, this one
        // must not.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(SplashRemoteActivity::class.java, intent).setup()
        val splash = controller.get()
        // The splash is destroyed right after setup, before its routing wait has finished.
        controller.pause().stop().destroy()
        // 300 rounds of 100 ms give about 30 s of looper time, so any pending routing fires; none
        // of it may start a screen.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** Starts the launcher activity with the intent the launcher uses. */
    private fun launch(png: String): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent)
        return show(intent!!, png)
    }

    private fun show(intent: Intent, png: String): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // visible() attaches the window, so the decor view has a size for the screenshot.
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        idle()
        save(activity, png)
        return activity
    }

    /** Lets the app run (main looper and its own threads) until it starts its next screen. */
    private fun routeFrom(activity: Activity): Intent {
        val started = shadowOf(activity)
        // Up to 600 rounds, about 60 s of looper time, each with a 10 ms real pause.
        repeat(600) {
            // This return leaves routeFrom itself, not just the lambda, as soon as a started
            // intent is queued.
            started.nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Reached only when no screen was started within the rounds.
        throw AssertionError("${activity.javaClass.simpleName} started no screen")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun save(activity: Activity, name: String) = saveScreen(activity, name)
}
