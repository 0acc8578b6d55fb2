/*
 * Prepares photos for casting. Each helper does its file or network work on a new background
 * thread, or through DownloadManager, and delivers the resulting path to a cast callback on the UI
 * thread with runOnUiThread. Callers get no return value; results and fallbacks arrive only
 * through CastPlay, CastPhotoError or CastPhotoOnlineError.
 */
package com.gardelia.to.smart.tv.utils.resize

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.CastPhotoError
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.CastPhotoOnlineError
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.CastPlay
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Prepares a photo for casting off the main thread (resized, rotated, copied to a path the local
 * server can serve, or downloaded) and hands the new file path back on the main thread.
 */
class PhotoUtils {
    companion object {

        /** A photo too large for the TV is scaled down first; on failure the original is cast. */
        fun resizeImage(path: String, activity: Activity, castPlay: CastPlay) {
            Thread {
                // A null or empty result means the resize failed, so the original path is cast
                // instead.
                val resized = CommonImageConvertUtil().resizeImage(activity, path)
                activity.runOnUiThread { castPlay.startCast(if (resized.isNullOrEmpty()) path else resized) }
            }.start()
        }

        /** A path with spaces can't go in the cast URL: the photo is copied under a name without them. */
        fun saveImageError(activity: Activity, path: String, castPhotoError: CastPhotoError) {
            Thread {
                val source = File(path)
                // Spaces become underscores, so "my photo.jpg" is copied as "my_photo.jpg". The
                // copy goes to the external cache, or to the internal cache when there is no
                // external one.
                val copy = File(activity.externalCacheDir ?: activity.cacheDir, source.name.replace(" ", "_"))
                // If the copy throws, the original path is passed on, so playAgain is called in
                // every case.
                val result = runCatching { source.copyTo(copy, overwrite = true).absolutePath }.getOrDefault(path)
                activity.runOnUiThread { castPhotoError.playAgain(result) }
            }.start()
        }

        /** Rotates the photo (an online one is fetched first) by degrees, and casts the rotated copy. */
        fun roteImage(path: String, degrees: Float, activity: Activity, castPlay: CastPlay) {
            Thread {
                val local = runCatching {
                    // Any http or https URL is downloaded synchronously with OkHttp into a cache
                    // file named by the URL's hash, and only then rotated.
                    if (path.startsWith("http")) {
                        val file = File(activity.externalCacheDir ?: activity.cacheDir, "online_" + path.hashCode() + ".jpg")
                        OkHttpClient().newCall(Request.Builder().url(path).build()).execute().use { response ->
                            file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                        }
                        file.absolutePath
                    } else path
                }.getOrNull()
                val rotated = local?.let { CommonImageConvertUtil().rotateImage(activity, it, degrees) }
                // If the download or the rotation fails, no callback runs at all.
                if (!rotated.isNullOrEmpty()) activity.runOnUiThread { castPlay.startCast(rotated) }
            }.start()
        }

        /**
         * Downloads an online photo that the TV can't fetch itself into the app's files, then casts
         * the local copy through the local server.
         */
        fun castPhotoOnline(path: String, activity: Activity, downloadManager: DownloadManager, castPhotoOnlineError: CastPhotoOnlineError) {
            val file = File(activity.getExternalFilesDir(null), "photo_" + path.hashCode() + ".jpg")
            // The file name is built from the URL's hash, so the same URL always maps to the same
            // file in the app's external files dir.
            val id = downloadManager.enqueue(DownloadManager.Request(Uri.parse(path)).setDestinationUri(Uri.fromFile(file)))
            ContextCompat.registerReceiver(activity, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The completion broadcast covers every download, so other ids are ignored.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                    // The receiver unregisters on the first matching broadcast, so it fires once
                    // per call. The file check is needed because a failed download also sends the
                    // completion broadcast.
                    activity.unregisterReceiver(this)
                    if (file.exists()) castPhotoOnlineError.playAgainOnline(file.absolutePath)
                }
            }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        }
    }
}
