package com.dortalor.android.sdk.ads.listener.pub

import com.dortalor.android.sdk.ads.model.full_screen.interstital.DortaLorInterstitialAd

/**
 * Receives the loaded interstitial, ready to show.
 */
interface DortaLorAdInterstitialLoadCallback : DortaLorAdLoadCallback<DortaLorInterstitialAd>
