/*
 * Sets up the store and the video cache at once, before the coroutine starts, so the coroutine can
 * use both. Inside one coroutine the stored value loads first and the network request follows it.
 */
package com.dortalor.android.sdk.ads

import android.content.Context
import com.dortalor.sdk.ads.LoadStoredValueCoroutine
import com.dortalor.sdk.ads.RequestBaseUrlCoroutine
import com.dortalor.sdk.ads.VideoCacheHelper
import com.google.ik_sdk.datastore.DataStoreCore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the in-house ad network client when the application starts: its store, its video cache,
 * the stored base URL, then the current one from the network.
 */
object DortaLorAdController {
    fun initialize(context: Context): Job {
        DataStoreCore.create(context)
        VideoCacheHelper.init(context)
        return VideoCacheHelper.scope.launch {
            LoadStoredValueCoroutine()
            RequestBaseUrlCoroutine(true).run()
        }
    }
}
