/*
 * Exercises BaseRemoteFragment's click gate on the remote screen. openRemote from
 * RemoteRokuFragmentTest connects a StandInRoku and opens the remote, and the StandInRoku's
 * requests list shows which keypresses reached the TV. An uncommon key opens the paywall and is
 * not sent. Once TVConnectController's closed-paywall count reaches the limit in SharedPrefsUtil,
 * the gate offers a reward, and with no reward to show the key goes through. tearDown disconnects
 * and zeroes that count because TVConnectController is a process-wide singleton.
 */
package com.welnoren.global.remote.roku.base

import android.view.View
import com.connectsdk.StandInRoku
import com.connectsdk.TVConnectController
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.openRemote
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remote's gate for an unpaid user, on the Roku remote with a stand-in Roku connected. */
@RunWith(RobolectricTestRunner::class)
class BaseRemoteFragmentTest {

    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
        TVConnectController.getInstance().numberClosePremium = 0
    }

    @Test
    fun uncommonKeyMeetsThePaywallThenARewardOfferAndCountersStartAfresh() {
        StandInRoku("Living Room").use { roku ->
            val activity = openRemote(roku)
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fm_remote) as BaseRemoteFragment

            // A common key counts toward the ad threshold and reaches the TV.
            activity.findViewById<View>(R.id.ctRokuHome).performClick()
            await { roku.requests.contains("POST /keypress/Home") }
            assertEquals(1, fragment.numberClickUnusual)

            // Volume is an uncommon key: the paywall opens instead and nothing is sent.
            val volumeUp = activity.findViewById<View>(R.id.ctRokuVolumeUp)
            volumeUp.performClick()
            // peek leaves the intent queued, so the next line can still read it.
            await { shadowOf(activity).peekNextStartedActivity() != null }
            assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains(".iap.Premium"))
            // The paywall opens in place of the key, so no VolumeUp request reaches the TV.
            assertFalse(roku.requests.contains("POST /keypress/VolumeUp"))

            // Once the paywall has been closed as often as allowed, a reward ad is offered; with
            // none to show, the key goes through and both click counters restart.
            TVConnectController.getInstance().numberClosePremium = SharedPrefsUtil.getInstance().numberShowPremium
            volumeUp.performClick()
            await { roku.requests.contains("POST /keypress/VolumeUp") }
            // Both counters at 0 and isRewardRemote false show the no-reward path let the key
            // through and restarted the counting.
            assertEquals(0, fragment.numberClickUnusual)
            assertEquals(0, fragment.numberClickUsual)
            assertFalse(TVConnectController.getInstance().isRewardRemote)
        }
    }

    @Test
    fun theFifthCommonKeyStillRunsItsAction() {
        StandInRoku("Living Room").use { roku ->
            val activity = openRemote(roku)
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fm_remote) as BaseRemoteFragment
            // number_ads_remote is set to 6 and checkShowAds is called five times.
            // numberClickUsual must count every call, and every callback must run, the fifth
            // included.
            fragment.number_ads_remote = 6

            var sent = 0
            repeat(5) { fragment.checkShowAds(2, true) { sent++ } }
            assertEquals(5, fragment.numberClickUsual)
            assertEquals(5, sent)
        }
    }
}
