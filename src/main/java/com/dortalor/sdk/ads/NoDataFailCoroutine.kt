/*
 * Reports the response's message and error code as a failure, falling back to an empty message and
 * 4001.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError

internal suspend fun NoDataFailCoroutine(response: ApiResult, callback: DortaLorAdLoadCallback<Any?>) {
    callback.onAdFailedToLoad(DortaLorAdError(response.message ?: "", response.errorCode ?: 4001))
}
