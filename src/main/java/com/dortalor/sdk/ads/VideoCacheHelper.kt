package com.dortalor.sdk.ads

import android.content.Context
import android.net.Uri
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.DataSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object VideoCacheHelper {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var simpleCache: SimpleCache

    internal var cacheDataSource: CacheDataSource? = null

    /**
     * This scope is process-wide, so launched preloads are not tied to any caller's lifecycle.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    fun prefetch(url: String) {
        try {
            // Each call starts a new thread on a shared OkHttpClient, and the response is closed unread.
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

    private val httpClient by lazy { OkHttpClient() }

    private fun warmUrl(url: String) {
        httpClient
            .newCall(Request.Builder().url(url).build())
            .execute()
            .close()
    }

    fun preloadVideo(videoUrl: String) {
        // Blank URLs are ignored so no DataSpec is built from them.
        if (videoUrl.isBlank()) return

        val dataSpec = DataSpec(Uri.parse(videoUrl))

        scope.launch(Dispatchers.IO) {
            CacheAdCoroutine(dataSpec)
        }
    }

    /**
     * Opens the video cache once; a SimpleCache folder may have only one instance per process.
     */
    fun init(context: Context) {
        if (::simpleCache.isInitialized) return
        simpleCache = SimpleCache(
            File(context.cacheDir, "dortalor_video_cache"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        )
        cacheDataSource = CacheDataSource.Factory().setCache(simpleCache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory()).createDataSource()
    }

    fun getSimpleCache(): SimpleCache {
        return simpleCache
    }
}
