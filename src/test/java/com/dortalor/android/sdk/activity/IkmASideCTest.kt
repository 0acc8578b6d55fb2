/*
 * Checks the SDK's in-app notification activity under Robolectric with native graphics on a fixed
 * 360×640 dp xhdpi screen, so the saved screenshot always has the same size. The test sets the
 * SDK's holder class and launches the activity with a map extra of title and description. It waits
 * for the action label to read "Open", checks the texts, saves a screenshot, then taps the content
 * and inspects the intent the activity started. The holder class is global SDK state, so it is
 * reset in a finally block for the tests that follow.
 */
package com.dortalor.android.sdk.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.dortalor.android.sdk.R
import com.google.ik_sdk.config2.NotificationIcons
import com.welnoren.global.remote.roku.saveScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The in-app notification screen shows the notification's texts and opens the app's screen on a tap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IkmASideCTest {

    @Test
    fun showsTheNotificationAndOpensTheHolderScreenOnTap() {
        // Any activity class will do, as long as the assertion on the started intent names the
        // same one.
        NotificationIcons.holderClass = Activity::class.java
        try {
            val app = RuntimeEnvironment.getApplication()
            // The device's launcher icon; Robolectric's package manager holds none by itself.
            shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.BLUE))
            // The map travels as a Serializable extra. Its two keys supply the title and
            // description that the asserts below read back.
            val intent = Intent(app, IkmASideC::class.java)
                .putExtra("ikn_mby", hashMapOf("ikn_title" to "Hello", "ikn_des" to "World"))
            val activity = Robolectric.buildActivity(IkmASideC::class.java, intent).setup().get()
            // The test does not count on setup() having filled the action label. It idles the main
            // looper every 20 ms until the label reads "Open" or 5 000 ms pass.
            val end = System.currentTimeMillis() + 5_000
            while (activity.findViewById<TextView>(R.id.ikAsTvAction).text.toString() != "Open" && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(); Thread.sleep(20)
            }
            assertEquals("Hello", activity.findViewById<TextView>(R.id.ikAsTitle).text.toString())
            assertEquals("World", activity.findViewById<TextView>(R.id.ikAsDescription).text.toString())
            assertEquals("Open", activity.findViewById<TextView>(R.id.ikAsTvAction).text.toString())
            // The screenshot is written only after the asserts pass, since a failed assert throws
            // first.
            saveScreen(activity, "sdk_in_app_notification")

            // The tap goes to the content container, not to the action label.
            activity.findViewById<android.view.View>(R.id.ikAsContainerContent).performClick()
            // The shadow hands back the intent the activity started; Robolectric records it
            // without launching anything.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Activity::class.java.name, started.component?.className)
            assertEquals("ik_feature_fcm", started.getStringExtra("ik_hp_ntf_from"))
            // After the tap the notification screen must finish itself.
            assertEquals(true, activity.isFinishing)
        } finally {
            // Reset even when an assertion fails.
            NotificationIcons.holderClass = null
        }
    }
}
