/*
 * Loads one ad unit through the banner adapter and through the native loader. Each load must end
 * in the network's no-fill code with nothing kept. loadOneUnit launches the load on
 * Dispatchers.Main, which Robolectric runs on its main looper, and pumps that looper until a
 * result is set or ten seconds pass.
 */
package com.google.ik_sdk.admob

import android.os.Looper
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.google.android.gms.ads.AdRequest
import com.google.ik_sdk.loader.AdLoader2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** AdMob's banner and native loads reach the network (its stand-in never fills) and hear its answer. */
@RunWith(RobolectricTestRunner::class)
class AdMobLoadTest {

    private fun loadOneUnit(loader: AdLoader2): Result<IKSdkBaseLoadedAd>? {
        var result: Result<IKSdkBaseLoadedAd>? = null
        // The launched body runs only when the loop below idles the main looper.
        CoroutineScope(Dispatchers.Main).launch {
            result = loader.loadUnit(this, RuntimeEnvironment.getApplication(), IKAdUnitDto("unit_1", 1, 1), "home", "test", IKSdkViewSize(320, 50))
        }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Null on a timeout. A timeout or a successful load both leave no exception, so the cast
        // in the tests throws and fails them.
        return result
    }

    @Test
    fun bannerLoadEndsInTheNetworksNoFill() {
        val loader = AdMobAdapter2()
        val error = (loadOneUnit(loader)?.exceptionOrNull() as AdLoader2.AdLoadException).error
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, error.code)
        // A failed load must leave nothing in the loader's list of loaded ads.
        assertTrue(loader.loadedAds.isEmpty())
    }

    @Test
    fun nativeLoadEndsInTheNetworksNoFill() {
        val loader = CoreAdLoader()
        val error = (loadOneUnit(loader)?.exceptionOrNull() as AdLoader2.AdLoadException).error
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, error.code)
        assertTrue(loader.loadedAds.isEmpty())
    }
}
