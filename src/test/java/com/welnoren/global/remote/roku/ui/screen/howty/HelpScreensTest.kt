/*
 * Checks the FAQ list, the cast guide and the policy page. The FAQ test lays the list out by hand,
 * confirms the first answer starts hidden, taps the row and lays out again before reading the
 * rebound holder. The guide test starts HowToYouActivity through its start helper with type 2 and
 * builds it from the intent that helper fired, so its extras are the ones the app sends. The
 * policy test reads the URL the WebView last loaded and opens the same asset to check its text.
 */
package com.welnoren.global.remote.roku.ui.screen.howty

import com.welnoren.global.remote.roku.saveScreen
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.ui.screen.PolicyActivity
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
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
class HelpScreensTest {

    @Test
    fun faqRowOpensItsAnswer() {
        val activity = Robolectric.buildActivity(FAQsActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvFaq)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        saveScreen(activity, "help-faqs")
        // Without a layout pass the RecyclerView has no view holders; 4000 px of height leaves
        // room for every row.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvDescription).visibility)

        row.performClick()
        // A fixed-size list applies the change on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Laid out again so position 0 is rebound in its expanded state.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val answer = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvDescription)
        assertEquals(View.VISIBLE, answer.visibility)
        // The first row's answer is faq_description1.
        assertEquals(activity.getString(R.string.faq_description1), answer.text.toString())
    }

    @Test
    fun castGuideShowsItsStepsAndGotItCloses() {
        val from = Robolectric.buildActivity(FAQsActivity::class.java).setup().get()
        HowToYouActivity.start(from, 2)
        // Uses the intent start() fired, so type 2 reaches the activity as it would in the app.
        val activity = Robolectric.buildActivity(HowToYouActivity::class.java, shadowOf(from).nextStartedActivity)
            .setup().visible().get()

        assertEquals(activity.getString(R.string.how_to_tv_cast), activity.binding.include5.tvTitle.text.toString())
        // Type 2 gives the cast guide, which has four steps.
        assertEquals(4, activity.binding.rcvList.adapter!!.itemCount)
        saveScreen(activity, "help-cast-guide")
        activity.binding.btnGotIt.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun policyShowsTheBundledPageAndCloseLeaves() {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val url = shadowOf(activity.webView).lastLoadedUrl
        assertEquals("file:///android_asset/policy/index_policy.html", url)
        assertTrue(activity.assets.open(url.removePrefix("file:///android_asset/")).reader().readText().contains("Privacy Policy"))
        activity.findViewById<View>(R.id.tvPolicyClose).performClick()
        assertTrue(activity.isFinishing)
    }
}
