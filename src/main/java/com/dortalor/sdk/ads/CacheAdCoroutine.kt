/*
 * Writes the range described by dataSpec into the video cache through VideoCacheHelper's data
 * source; any failure is printed and swallowed.
 */
package com.dortalor.sdk.ads

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter

internal suspend fun CacheAdCoroutine(dataSpec: DataSpec) {
    runCatching {
        val cacheWriter = CacheWriter(
            VideoCacheHelper.cacheDataSource!!,
            dataSpec,
            null,
            null
        )
        cacheWriter.cache()
    }.onFailure { it.printStackTrace() }
}
