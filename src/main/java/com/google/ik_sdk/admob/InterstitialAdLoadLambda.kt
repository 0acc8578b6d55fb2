package com.google.ik_sdk.admob

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import kotlinx.coroutines.CoroutineScope

// Coroutine block that loads an interstitial ad and reports the result to the given callback.
internal fun interstitialAdLoadLambda(
  context: Context,
  adUnitId: String,
  adRequest: AdRequest,
  callback: InterstitialAdLoadCallback,
): suspend CoroutineScope.() -> Unit = {
  InterstitialAd.load(context, adUnitId, adRequest, callback)
}
