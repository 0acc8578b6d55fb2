/*
 * Holds one slot per ad format in the repository's DTO cache. load hands a slot to
 * PairCache.fetchCached, which decides from the stored time whether to reuse the value or call
 * fetch. load cannot assign the slot, so callers must store the returned pair back in it
 * themselves.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.*

/**
 * The repository's cached DTOs, each a (time, value) pair; (0L, null) means never loaded. A value
 * younger than five minutes is reused, anything else is loaded again.
 */
internal object AdDtoCache {
    var firstAd: Pair<Long, IKSdkFirstAdDto?> = Pair(0L, null)
    var openAd: Pair<Long, IKSdkOpenDto?> = Pair(0L, null)
    var reward: Pair<Long, IKSdkRewardDto?> = Pair(0L, null)
    var inter: Pair<Long, IKSdkInterDto?> = Pair(0L, null)
    var banner: Pair<Long, IKSdkBannerDto?> = Pair(0L, null)
    var bannerCollapse: Pair<Long, IKSdkBannerCollapseDto?> = Pair(0L, null)
    var bannerInline: Pair<Long, IKSdkBannerInlineDto?> = Pair(0L, null)
    var mrec: Pair<Long, IKSdkMRECDto?> = Pair(0L, null)
    var prodOpen: Pair<Long, IKSdkProdOpenDto?> = Pair(0L, null)
    var prodReward: Pair<Long, IKSdkProdRewardDto?> = Pair(0L, null)
    var prodInter: Pair<Long, IKSdkProdInterDto?> = Pair(0L, null)
    var prodWidget: Pair<Long, IKSdkProdWidgetDto?> = Pair(0L, null)
    var nativeAd: Pair<Long, IKSdkNativeDto?> = Pair(0L, null)
    var customNcl: Pair<Long, IKSdkCustomNCLDto?> = Pair(0L, null)
    // Untyped list, so callers have to cast its elements.
    var commonFiles: Pair<Long, List<*>?> = Pair(0L, null)

    // Example: a slot stored at time t and read at t plus 3 minutes is reused; read at t plus 6
    // minutes, it is loaded again.
    suspend fun <T> load(pair: Pair<Long, T?>, fetch: suspend () -> T?): Pair<Long, T?> =
        with(PairCache) { pair.fetchCached<T?>(fetch) }
}
