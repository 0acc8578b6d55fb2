/*
 * Robolectric tests of the theme screen's ad and purchase gates when no ad can load and billing is
 * unavailable. They check four things. An open ad ends in one show failure. An unpaid theme pick
 * is refused until KEY_TIER is set. An interstitial show with nothing cached clears isAdsShowing
 * after 61 seconds of looper time. The first full ad lets the caller go on. Shared singletons such
 * as ConfigAds and SharedPrefsUtil carry state between steps, so the last test restores the two
 * ConfigAds fields it changes.
 */
package com.welnoren.global.remote.roku.screen.them

import com.welnoren.global.remote.roku.saveScreen
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.billing.BillingHelper
import com.meltato.sdk.common.sdk_ads.listener.LoadAdsListener
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Native graphics and the fixed qualifiers let saveScreen draw a real image at one known size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MenuThemeOpenAdTest {
    @Test
    fun openAdOfThemeScreenEndsInShowFailAndUserStaysUnpaid() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Starts the ads app before the activity is built, so both the activity and initAdsConfig
        // find it started.
        MyAdsApp.start(app)
        val screen = Robolectric.buildActivity(MenuThemeActivity::class.java).setup().get()
        ConfigAds.instance.initAdsConfig(screen)
        // Runs whatever initAdsConfig posted before the open ad is requested.
        shadowOf(Looper.getMainLooper()).idle()

        var failed = 0
        var dismissed = 0
        // 0L and "in_app" are passed as they stand. The listener counts failures and dismissals
        // separately.
        ConfigAds.instance.loadAndShowOpenAds(screen, 0L, "in_app", object : ShowOpenAdsListener {
            override fun onAdsShowed() = Unit
            override fun onAdsDismiss() { dismissed++ }
            override fun onAdsShowFail() { failed++ }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one failure and no dismissal: a failed show must not also report a dismiss.
        assertEquals(1, failed)
        assertEquals(0, dismissed)

        var unavailable = false
        // The first lambda is the unavailable path and must run synchronously, since the assert
        // follows at once. The second lambda fails the test if any purchase is reported.
        BillingHelper.getInstance().initBilling(app, { unavailable = true }, { fail("billing reported a purchase") })
        assertTrue(unavailable)
        assertFalse(UtilsAds.checkIsPurchase())
    }

    @Test
    fun unpaidThemePickIsGatedThenKeptAfterTheUnfilledInterstitial() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Built with KEY_THEME set to true, and made visible below so clicks reach the views.
        val intent = Intent(app, MenuThemeActivity::class.java).putExtra(Const.KEY_THEME, true)
        val screen = Robolectric.buildActivity(MenuThemeActivity::class.java, intent).setup().visible().get()
        saveScreen(screen, "theme-menu")
        // Page 2 is the pick; the same index is expected in KEY_POS_THEME once a pick succeeds.
        screen.findViewById<ViewPager>(R.id.introActivity_vp).currentItem = 2
        // Each pick clicks Next, then advances looper time by two seconds so delayed posts from
        // the click run before the asserts.
        val pick = { screen.findViewById<View>(R.id.btnNext).performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

        // Unpaid, no reward offer, not tier 3: the pick is refused.
        pick()
        // nextStartedActivity also consumes the intent, so the later pick's check sees only its
        // own start.
        assertNull(shadowOf(screen).nextStartedActivity)

        // Tier 3 passes through the interstitial, which finds no ad and applies the theme.
        SharedPrefsUtil.getInstance().put(Const.KEY_TIER, true)
        pick()
        // The pick is stored as the page index, 2.
        assertEquals(2, SharedPrefsUtil.getInstance().getInt(Const.KEY_POS_THEME))
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The extra defaults to true here, so false means the screen set it to false explicitly.
        assertFalse(main.getBooleanExtra(Const.KEY_THEME_LOAD, true))
    }

    @Test
    fun interstitialShowWithNothingCachedFreesTheLoadGateAfterAMinute() {
        val screen = Robolectric.buildActivity(MenuThemeActivity::class.java).setup().get()
        val ads = InterstitialAds(object : LoadAdsListener {
            override fun onAdLoaded(adUnit: String, placementName: String, typeReliability: String) = Unit
            override fun onAdFailed(adUnit: String, placementName: String, typeReliability: String) = Unit
            override fun onAdStartLoad(adUnit: String, placementName: String, typeReliability: String) = Unit
            override fun onAdShowFailed(adUnit: String, typeReliability: String) = Unit
            override fun onAdDismiss(adUnit: String, typeReliability: String) = Unit
        })
        // Called with nothing cached, so isAdsShowing is set at once and later cleared by a
        // delayed post.
        ads.showAdManagerAds(screen)
        assertTrue(ads.isAdsShowing)
        // 61 seconds of looper time is just past a minute, so the delayed reset has run. No real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertFalse(ads.isAdsShowing)
    }

    @Test
    fun firstFullAdWithScreenDetailsAndNothingLoadedLetsTheCallerGoOn() {
        val screen = Robolectric.buildActivity(MenuThemeActivity::class.java).setup().get()
        val ads = ConfigAds.instance
        // Saved so the finally block can restore the shared singleton for other tests.
        val (type, dto) = ads.firstAdsType to ads.mFullAdDto
        ads.firstAdsType = FirstAdsType.FULL_AD.value
        // One START entry whose first flag is true; the other numbers and the blank strings are
        // passed as they stand.
        ads.mFullAdDto = FullAdsDto(1, "", "", "", "", arrayListOf(FullAdsDetails(true, ScreenAds.START.value, 1, 0, 1, null)), null, null)
        try {
            var next = 0
            var complete = 0
            // Nothing is loaded, so both callbacks should run exactly once each.
            ads.checkShowFullAds(screen, { next++ }, { complete++ })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, next)
            assertEquals(1, complete)
        } finally {
            ads.firstAdsType = type
            ads.mFullAdDto = dto
        }
    }
}
