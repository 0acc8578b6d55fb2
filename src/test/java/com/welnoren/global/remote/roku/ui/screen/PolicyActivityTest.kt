/*
 * Opens the policy screen and saves a screenshot. It then checks that the WebView last loaded the
 * bundled policy page, and that this asset exists and contains the policy heading.
 */
package com.welnoren.global.remote.roku.ui.screen

import com.welnoren.global.remote.roku.saveScreen
import android.webkit.WebView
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PolicyActivityTest {

    @Test
    fun showsThePolicyShippedInAssets() {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().visible().get()
        saveScreen(activity, "policy")
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("file:///android_asset/policy/index_policy.html", url)
        // Stripping the asset-URL prefix gives the path AssetManager.open expects. A wrong file
        // name therefore fails here, instead of the test passing on a URL that leads nowhere.
        val page = activity.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("Privacy Policy"))
    }
}
