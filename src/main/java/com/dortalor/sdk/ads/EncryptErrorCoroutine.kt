/*
 * Reports a fixed encrypt error with code 4003 to the callback and does nothing else.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError

internal suspend fun EncryptErrorCoroutine(callback: DortaLorAdLoadCallback<Any?>) {
    callback.onAdFailedToLoad(DortaLorAdError("encrypt error", 4003))
}
