package com.dortalor.sdk.ads

import android.net.Uri
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.DataSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

object VideoCacheHelper {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var simpleCache: SimpleCache

    private var cacheDataSource: CacheDataSource? = null

    /**
     * This scope is process-wide, so launched preloads are not tied to any caller's lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun prefetch(url: String) {
        try {
            // Each call starts a new thread and a new OkHttpClient, and the response is discarded.
            Thread {
                try {
                    warmUrl(url)
                } catch (e: Exception) {
                    // A failed warm-up request is ignored.
                }
            }.start()
        } catch (t : Throwable){
            // Failing to start the warm-up thread is ignored.
        }

    }

    private fun warmUrl(url: String) {
        OkHttpClient()
            .newCall(Request.Builder().url(url).build())
            .execute()
    }

    fun preloadVideo(videoUrl: String) {
        // Blank URLs are ignored so no DataSpec is built from them.
        if (videoUrl.isBlank()) return

        val dataSpec = DataSpec(Uri.parse(videoUrl))

        scope.launch(Dispatchers.IO) {
            CacheAdCoroutine(dataSpec).run()
        }
    }

    fun getSimpleCache(): SimpleCache {
        return simpleCache
    }
}
