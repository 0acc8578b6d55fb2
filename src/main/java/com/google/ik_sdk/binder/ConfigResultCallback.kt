package com.google.ik_sdk.binder

import com.google.ik_sdk.interstitial.InterstitialLoader

/** Passes whether an interstitial ad is loaded to the given callback. */
suspend fun ConfigResultCallback(
    resultCallback: Function1<Any?, Unit>,
) {
    // The callback is invoked exactly once with the loaded-ad check result.
    resultCallback.invoke(InterstitialLoader.hasLoadedAd(false))
}
