/*
 * Checks the settings screen and the feedback screen under Robolectric. The settings fragment is
 * hosted in a bare AppCompatActivity, and each row is clicked through a helper that returns the
 * intent just started, so every row is checked for the activity it opens and the extras it
 * carries. The vibrate toggle is then checked against the value SharefUtils stores. The feedback
 * test types a message, submits it and unwraps the chooser intent to reach the mail intent inside.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.setting

import com.welnoren.global.remote.roku.saveScreen
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.welnoren.global.remote.roku.ui.screen.howty.FAQsActivity
import com.welnoren.global.remote.roku.ui.screen.howty.HowToYouActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.SharefUtils
import com.welnoren.rokuremote.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest {

    /**
     * Advances the main looper by 2 s of fake time, running any posted work due in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun settingsEntriesOpenTheirScreensAndVibrateIsKept() {
        SharedPrefsUtil.mInstance = null
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        // commitNow adds the fragment synchronously, so its views can be found on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingFragment()).commitNow()
        // Clicks the view by id and pops the next started intent; each call consumes one intent,
        // so the checks must follow the click order.
        val next = { id: Int -> host.findViewById<View>(id).performClick(); shadowOf(host).nextStartedActivity }

        val language = next(R.id.rlSettingFrLanguage)
        assertEquals(LanguageFirstActivity::class.java.name, language.component?.className)
        // Read with a false default, so it passes only if the extra was put as true.
        assertTrue(language.getBooleanExtra(Const.IS_FROM_SETTING, false))
        assertEquals(FeedbackActivity::class.java.name, next(R.id.rlSettingFrFeedback).component?.className)
        assertEquals(FAQsActivity::class.java.name, next(R.id.rlSettingFrUse).component?.className)
        val cast = next(R.id.rlFaqsCast)
        assertEquals(HowToYouActivity::class.java.name, cast.component?.className)
        // -1 as the default makes a missing TYPE extra fail instead of matching.
        assertEquals(2, cast.getIntExtra(Const.TYPE, -1))

        // The vibrate switch shows the stored default (on) and turns it off.
        assertTrue(host.findViewById<View>(R.id.tbVibrate).isSelected)
        host.findViewById<View>(R.id.tbVibrate).performClick()
        // The click must reach the stored haptic setting, not just flip the view's selected state.
        assertFalse(SharefUtils.getInstance(host).hapticFeedBack)
    }

    @Test
    fun feedbackIsSentAsMail() {
        SharedPrefsUtil.mInstance = null
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        activity.findViewById<EditText>(R.id.edt_input).setText("The remote lags")
        saveScreen(activity, "feedback")
        idle()
        activity.findViewById<View>(R.id.btn_submit).performClick()
        // Submit may post its work, so the looper is drained before the chooser intent is read.
        idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mail intent travels inside the chooser as EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("support@feedback.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Only the start of the body is checked: the typed message must lead it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The remote lags"))
    }
}
