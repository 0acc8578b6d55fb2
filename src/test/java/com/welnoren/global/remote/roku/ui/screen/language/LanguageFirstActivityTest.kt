/*
 * Picks a language on the first language screen and checks that it is both applied to the default
 * locale and saved. The device locale is forced to English first, because the row order depends on
 * it. The default found before the test is kept in a field and put back afterwards, since Locale's
 * default is process-wide.
 */
package com.welnoren.global.remote.roku.ui.screen.language

import com.welnoren.global.remote.roku.saveScreen
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LanguageFirstActivityTest {
    /**
     * Captured when the test instance is made, before the test changes the default.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun pickedLanguageIsAppliedAndSaved() {
        SharedPrefsUtil.mInstance = null
        Locale.setDefault(Locale.ENGLISH)
        val activity = Robolectric.buildActivity(LanguageFirstActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Measured and laid out by hand so row holders exist for findViewHolderForAdapterPosition.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        // English device: English moves to the second row, Spanish is the third.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        saveScreen(activity, "language")
        assertEquals(activity.getString(R.string.lag_spanish), activity.objectLanguage?.name)
        activity.findViewById<android.view.View>(R.id.tvOke).performClick()
        // Five seconds of fake time for the work the confirm tap posts to apply the locale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertEquals("es", Locale.getDefault().language)
        // Saved as the language code es under KEY_LANGUAGE_SAVE.
        assertEquals("es", SharedPrefsUtil.getInstance().getString(Const.KEY_LANGUAGE_SAVE))
    }
}
