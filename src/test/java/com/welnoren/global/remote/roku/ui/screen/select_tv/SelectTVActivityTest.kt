/*
 * Checks that tapping the second brand in the TV list and then Done stores that brand's name under
 * KEY_SAVE_FAVORITE_TV and opens ConnectActivity with the from_select extra set to true.
 */
package com.welnoren.global.remote.roku.ui.screen.select_tv

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SelectTVActivityTest {

    @Test
    fun chosenBrandIsKeptForTheConnectScreen() {
        SharedPrefsUtil.mInstance = null
        val activity = Robolectric.buildActivity(SelectTVActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_tv)
        // Measuring at 0 by 0 and laying out at 1080 by 4000 makes the RecyclerView create and
        // bind its rows. Without a layout pass, findViewHolderForAdapterPosition(1) would return
        // null.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Done takes single, animated taps: let the clock pass the guard and the animation end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The expected name comes from the same ListTVUtils list the screen shows, and index 1
        // matches the row that was tapped.
        val brand = ListTVUtils.getListTV(activity)[1].name
        assertEquals(brand, SharedPrefsUtil.getInstance().getString(Const.KEY_SAVE_FAVORITE_TV))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("from_select", false))
    }
}
