/*
 * Starts one adapter load: it marks the loader as loading, logs, and calls load with a
 * LoadCallbackWrapper that is given the shared result reference and the loader.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import android.content.Context

import kotlin.jvm.internal.Ref

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

import kotlinx.coroutines.CoroutineScope

class LoadAdCoroutine(
    private val context: Context,
    private val dto: IKAdapterDto,
    private val loader: AdLoader2,
    private val scope: CoroutineScope,
    private val result: Ref.ObjectRef<AdLoadListener2>
) {
    suspend fun run() {
        // The loading flag is set before load is called, so it is already on when any callback
        // arrives.
        loader.setLoading(true)
        loader.log("loadAd run")
        loader.load(
            scope = scope,
            context = context,
            adapter = dto,
            listener = LoadCallbackWrapper(
                adRef = result,
                loader = loader
            )
        )
    }
}
