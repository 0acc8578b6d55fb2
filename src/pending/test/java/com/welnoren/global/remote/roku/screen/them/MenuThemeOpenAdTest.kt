package com.welnoren.global.remote.roku.screen.them

import android.app.Application
import android.os.Looper
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.billing.BillingHelper
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuThemeOpenAdTest {
    @Test
    fun openAdOfThemeScreenEndsInShowFailAndUserStaysUnpaid() {
        val app: Application = RuntimeEnvironment.getApplication()
        MyAdsApp.start(app)
        val screen = Robolectric.buildActivity(MenuThemeActivity::class.java).setup().get()
        ConfigAds.instance.initAdsConfig(screen)
        shadowOf(Looper.getMainLooper()).idle()

        var failed = 0
        var dismissed = 0
        ConfigAds.instance.loadAndShowOpenAds(screen, 0L, "in_app", object : ShowOpenAdsListener {
            override fun onAdsShowed() = Unit
            override fun onAdsDismiss() { dismissed++ }
            override fun onAdsShowFail() { failed++ }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, failed)
        assertEquals(0, dismissed)

        var unavailable = false
        BillingHelper.getInstance().initBilling(app, { unavailable = true }, { fail("billing reported a purchase") })
        assertTrue(unavailable)
        assertFalse(UtilsAds.checkIsPurchase())
    }
}
