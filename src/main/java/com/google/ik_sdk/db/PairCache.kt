/*
 * Keeps process-wide, in-memory copies of ad configuration objects, each paired with the
 * epoch-millisecond time it was stored. The Save actions write a fresh pair into a field before
 * inserting into the database. Readers pass a field through fetchCached, which returns either that
 * field or a new pair that the caller must assign back, since the receiver is never changed. The
 * fields are plain vars with no locking.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PairCache {

    /**
     * A timestamp of 0L marks an entry that was never filled, and fetchCached treats it as
     * expired.
     */
    var initialCache: Pair<Long, List<String>> = Pair(0L, emptyList())

    var widgetCache: Pair<Long, IKSdkProdWidgetDto?> = Pair(0L, null)
    var interstitialCache: Pair<Long, Any?> = Pair(0L, null)
    var rewardCache: Pair<Long, Any?> = Pair(0L, null)
    var nativeCache: Pair<Long, Any?> = Pair(0L, null)
    var appOpenCache: Pair<Long, Any?> = Pair(0L, null)
    var splashCache: Pair<Long, Any?> = Pair(0L, null)
    var bannerCache: Pair<Long, IKSdkBannerDto?> = Pair(0L, null)
    var nativeBannerCache: Pair<Long, Any?> = Pair(0L, null)
    var collapseCache: Pair<Long, Any?> = Pair(0L, null)
    var adCache: Pair<Long, Any?> = Pair(0L, null)
    var otherCache: Pair<Long, IKSdkBackupAdDto?> = Pair(0L, null)

    private val cacheMap: HashMap<String, Pair<Long, Any?>> = hashMapOf()

    var sdkCache: Pair<Long, Any?> = Pair(0L, null)
    var configCache: Pair<Long, Any?> = Pair(0L, null)
    var bannerCollapseCache: Pair<Long, IKSdkBannerCollapseDto?> = Pair(0L, null)
    var sdkOpenCache: Pair<Long, IKSdkOpenDto?> = Pair(0L, null)
    var sdkRewardCache: Pair<Long, IKSdkRewardDto?> = Pair(0L, null)
    var openDefaultCache: Pair<Long, List<IKSdkDataOpLocalDto>?> = Pair(0L, null)

    // Returns the cached pair while it is younger than five minutes and holds a value;
    // otherwise fetches anew and stamps the result with the time of the check.
    suspend fun <T> Pair<Long, T?>.fetchCached(
        fetch: suspend () -> T
    ): Pair<Long, T?> = withContext(Dispatchers.Default) {
        val now = System.currentTimeMillis()
        // Example: a pair stamped at 1,000,000 and checked at 1,200,000 is 200,000 ms old, which
        // is under 300,000, so it is returned; a null value forces a fetch at any age.
        if (now - this@fetchCached.first < 5 * 60 * 1000L && this@fetchCached.second != null) {
            return@withContext this@fetchCached
        }
        val result = withContext(Dispatchers.Default) { fetch() }
        // If fetch returns null, the next call fetches again.
        Pair(now, result)
    }
}
