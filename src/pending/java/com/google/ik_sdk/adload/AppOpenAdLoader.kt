/*
 * Starts an asynchronous app open ad load for one ad unit and request, and hands the result to the
 * supplied reporter.
 */
package com.google.ik_sdk.adload

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenAdLoader(
    private val context: Context,
    private val adUnitId: String,
    private val adRequest: AdRequest,
    private val callback: AdEventReporter
) {
    fun load() {
        AppOpenAd.load(context, adUnitId, adRequest, callback)
    }
}
