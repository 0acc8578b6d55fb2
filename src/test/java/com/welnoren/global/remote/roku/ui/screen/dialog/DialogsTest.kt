/*
 * Exercises the app's dialogs over a FAQsActivity host: rating, feedback mail, forced update,
 * exit, reward offer, a usage survey followed by a sale, and the remote-type chooser on the home
 * screen. host() nulls the SharedPrefsUtil and UtilsRateApp singletons before each test, so stored
 * flags and rating state can't carry over between tests in one JVM. Each dialog is driven through
 * its views, with idle() giving the main looper two seconds so delayed work runs before the
 * checks. Results are read from Robolectric's records of started intents, the latest dialog and
 * the latest toast.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import com.welnoren.global.remote.roku.data.model.UpdateAppDto
import com.welnoren.global.remote.roku.screen.dialog.DialogSaleFeedback
import com.welnoren.global.remote.roku.screen.dialog.FeedBackUseDialog
import com.welnoren.global.remote.roku.screen.iap.IapUtils
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.connect.IRTVActivity
import com.welnoren.global.remote.roku.saveDialogScreen
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ShowRemoteTypeDialogAction
import com.welnoren.global.remote.roku.ui.screen.dialog.rate.DialogFeedback
import com.welnoren.global.remote.roku.ui.screen.dialog.rate.RateDialog
import com.welnoren.global.remote.roku.ui.screen.dialog.rate.UtilsRateApp
import com.welnoren.global.remote.roku.ui.screen.howty.FAQsActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.UpdateAppImmediateHelper
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DialogsTest {

    private lateinit var activity: FAQsActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Before
    fun host() {
        SharedPrefsUtil.mInstance = null
        UtilsRateApp.utilsRateApp = null
        activity = Robolectric.buildActivity(FAQsActivity::class.java).setup().visible().get()
    }

    @Test
    fun lowRatingAsksForFeedbackWhichIsMailed() {
        val rate = RateDialog(activity)
        rate.show()
        // A rating of 3 sends the rate button to the feedback dialog. The next test taps without
        // changing the rating and reaches the store instead.
        rate.srbRateDl.rating = 3f
        rate.findViewById<View>(R.id.btnRate).performClick()
        idle()

        val feedback = ShadowDialog.getLatestDialog() as DialogFeedback
        feedback.findViewById<EditText>(R.id.edtFeedback).setText("Too slow")
        feedback.findViewById<View>(R.id.btnConfirm).performClick()
        // The started intent carries the mail under EXTRA_INTENT, the way a chooser does, so the
        // ACTION_SEND intent is read from that extra.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("Too slow", mail.getStringExtra(Intent.EXTRA_TEXT))
        // Sending feedback does not set KEY_RATED; only the store path does.
        assertFalse(SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_RATED))
    }

    @Test
    fun fiveStarsWithoutPlayOpenTheStoreListing() {
        val rate = RateDialog(activity)
        rate.show()
        // Idling after show lets anything the dialog posts while opening run before the tap.
        idle()
        rate.findViewById<View>(R.id.btnRate).performClick()
        idle()

        // This test expects the tap to set KEY_RATED and to start a store intent for this app's
        // package.
        assertTrue(SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_RATED))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
    }

    @Test
    fun forcedUpdateCannotBeClosedAndUpdateOpensTheStore() {
        var updated = false
        // forceUpdate is the flag the assertions below tie to a hidden close icon and a dialog
        // that can't be cancelled.
        val dto = UpdateAppDto(isShow = true, forceUpdate = true, description = "New version")
        val dialog = DialogUpdateApp.newInstance(dto, object : DialogUpdateApp.UpdateAppListener {
            override fun onUpdate() {
                updated = true
            }

            override fun onCancel() {}
        })
        dialog.show(activity.supportFragmentManager)
        idle()
        // DialogFragment.show commits a fragment transaction that runs on the main looper, so
        // mBinding is only read after idle().
        assertEquals(View.GONE, dialog.mBinding!!.imvClose.visibility)
        assertFalse(dialog.isCancelable)
        dialog.mBinding!!.btnUpdate.performClick()
        assertTrue(updated)

        // Not the in-app flow: the store listing opens.
        UpdateAppImmediateHelper(activity).updateApp(dto.isApi)
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun exitDialogHidesTheUnfilledAdAndExits() {
        var exited = false
        val dialog = ExitAppDialog(activity)
        dialog.setExitDialogListener { exited = true }
        dialog.show()
        idle()
        // No native ad loads in the test, so the dialog is expected to hide its ad container.
        assertEquals(View.GONE, dialog.binding.mainAdsNative.visibility)

        dialog.btnExit.performClick()
        assertTrue(exited)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rewardOfferHandsTheChoiceToItsListener() {
        val picked = mutableListOf<String>()
        val dialog = RewardAdsDialog(activity)
        dialog.setListener(object : RewardAdsDialog.IIClickRewardAds {
            override fun openWatch() { picked += "watch" }
            override fun openPremium() { picked += "premium" }
            override fun onCancel() { picked += "cancel" }
        })
        dialog.show()
        // Watching dismisses the dialog, so it is shown again before the close icon is tried.
        // openPremium is never tapped and must not appear in the list.
        dialog.btnWatchAds.performClick()
        assertFalse(dialog.isShowing)
        dialog.show()
        dialog.imvClose.performClick()
        // The list records callbacks in order, so both the order and the absence of extra calls
        // are checked.
        assertEquals(listOf("watch", "cancel"), picked)
    }

    @Test
    fun surveyNeedsTheNoPayReasonThenOffersASaleThatStaysUnpaid() {
        val survey = FeedBackUseDialog(activity)
        survey.show()
        val answer = { group: Int, choice: Int -> survey.findViewById<RadioGroup>(group).check(choice) }
        // Three questions are answered, but the no-pay reason group rgNoPay is left empty. Submit
        // therefore shows the toast and the survey stays open.
        answer(R.id.rgOne, R.id.rbYesOne); answer(R.id.rgTwo, R.id.rbNoTwo); answer(R.id.rgThree, R.id.rbNoThree)
        survey.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(survey.isShowing)
        assertEquals("Not filled in enough data", ShadowToast.getTextOfLatestToast())

        // rbAction2 fills the missing answer. Submit then closes the survey, sets
        // KEY_SUBMIT_FEEDBACK and opens DialogSaleFeedback.
        answer(R.id.rgNoPay, R.id.rbAction2)
        survey.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        assertFalse(survey.isShowing)
        assertTrue(SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_SUBMIT_FEEDBACK))
        val sale = ShadowDialog.getLatestDialog() as DialogSaleFeedback
        // In the test no purchase completes, so the sale dialog stays open and
        // IapUtils.isPayment() stays false.
        sale.findViewById<View>(R.id.viewTryNow).performClick()
        idle()
        assertTrue(sale.isShowing)
        assertFalse(IapUtils.isPayment())
    }

    @Test
    fun aNewRemoteIsWifiOrIrAndEachChoiceOpensItsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // choose shows the chooser through ShowRemoteTypeDialogAction bound to the home fragment,
        // taps the option with the given id, and returns the intent that tap started.
        // nextStartedActivity pops that intent, so each call sees only its own.
        val choose = { id: Int ->
            ShowRemoteTypeDialogAction(home)()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (id == R.id.cl_ir) saveDialogScreen(main, dialog, "type_remote")
            dialog.findViewById<View>(id).performClick()
            idle()
            assertFalse(dialog.isShowing)
            shadowOf(main).nextStartedActivity
        }
        // IR goes first, and only that pass saves the chooser screenshot.
        assertEquals(IRTVActivity::class.java.name, choose(R.id.cl_ir).component?.className)
        val wifi = choose(R.id.cl_wifi)
        assertEquals(ConnectActivity::class.java.name, wifi.component?.className)
        // The false default makes the check fail unless the wifi choice carries FROM_REMOTE set to
        // true.
        assertTrue(wifi.getBooleanExtra("FROM_REMOTE", false))
    }
}
