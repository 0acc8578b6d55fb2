package com.dortalor.android.sdk.widgets

internal suspend fun LoadAdCore2OnAdClick(
    sdkAdListener: LoadAdSdkAdListener
) {
    // The caller's coroutine context decides the thread onAdClick runs on.
    sdkAdListener.onAdClick()
}
