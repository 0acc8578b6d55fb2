package com.dortalor.android.sdk.ads.listener.pub

import com.dortalor.android.sdk.ads.model.full_screen.open.DortaLorOpenAd

/**
 * Receives the loaded open ad, ready to show.
 */
interface DortaLorAdOpenLoadCallback : DortaLorAdLoadCallback<DortaLorOpenAd>
