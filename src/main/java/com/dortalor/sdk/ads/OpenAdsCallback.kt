/*
 * Open-ad loads reuse the interstitial callback's behavior unchanged, filling the same
 * FullScreenAdImpl type.
 */
package com.dortalor.sdk.ads

import android.content.Context
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback

internal class OpenAdsCallback(
    loadCallback: DortaLorAdLoadCallback<Unit>,
    context: Context,
    impl: FullScreenAdImpl
) : InterstitialAdsCallback(loadCallback, context, impl)
