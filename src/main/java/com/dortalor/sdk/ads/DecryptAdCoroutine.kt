/*
 * Turns an ApiResult's payload into a DortaLorAdResponse through DortaLorAdHolder.getObject and
 * passes it to callback.onAdLoaded. A null payload, or a null from getObject, reports a failure
 * instead, using the response's own error code when present and otherwise 4006 or 4004.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.core.DortaLorAdHolder
import com.dortalor.android.sdk.ads.data.sources.remote.model.DortaLorAdResponse
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError

internal suspend fun DecryptAdCoroutine(response: ApiResult, callback: DortaLorAdLoadCallback<Any?>) {
    val data = response.data
    if (data == null) {
        callback.onAdFailedToLoad(
            DortaLorAdError(
                "data == null",
                response.errorCode ?: 4006
            )
        )
        return
    }
    // The cast throws if data is not a String.
    val adResponse = DortaLorAdHolder.getObject(data as String, DortaLorAdResponse::class.java)
        ?: run {
            callback.onAdFailedToLoad(
                DortaLorAdError(
                    "decrypt error",
                    response.errorCode ?: 4004
                )
            )
            return
        }
    callback.onAdLoaded(adResponse)
}
