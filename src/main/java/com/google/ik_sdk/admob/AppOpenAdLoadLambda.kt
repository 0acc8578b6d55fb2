package com.google.ik_sdk.admob

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

import kotlinx.coroutines.CoroutineScope

// Coroutine block that loads an app open ad and reports the result to the given callback.
internal fun appOpenAdLoadLambda(
  context: Context,
  adUnitId: String,
  adRequest: AdRequest,
  callback: AppOpenAd.AppOpenAdLoadCallback,
): suspend CoroutineScope.() -> Unit = {
  AppOpenAd.load(context, adUnitId, adRequest, callback)
}
