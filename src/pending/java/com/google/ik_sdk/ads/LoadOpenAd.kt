/*
 * Each load() call creates a new open ad and loads the given unit with the application context,
 * reporting results through the supplied LoadCallback.
 */
package com.google.ik_sdk.ads

import android.content.Context

import com.dortalor.android.sdk.ads.model.full_screen.open.DortaLorOpenAd

internal class LoadOpenAd(
    private val context: Context,
    private val adUnitId: String,
    private val callback: LoadCallback
) {
    fun load() {
        val openAd = DortaLorOpenAd()
        openAd.load(
            context.applicationContext,
            adUnitId,
            callback
        )
    }
}
