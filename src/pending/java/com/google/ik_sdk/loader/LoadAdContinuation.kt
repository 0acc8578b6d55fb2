/*
 * Suspending pass-through that forwards its scope, string, index, size, optional context and
 * optional callback unchanged to adLoader.loadAd, returning that call's result.
 */
package com.google.ik_sdk.loader

import android.content.Context
import com.google.ik_sdk.session.AdLoadCallback
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import kotlinx.coroutines.CoroutineScope

suspend fun LoadAdContinuation(
    adLoader: AdLoader2,
    coroutineScope: CoroutineScope,
    str: String,
    index: Int,
    size: IKSdkViewSize,
    context: Context?,
    callback: AdLoadCallback?
): Any? {
    return adLoader.loadAd(coroutineScope, str, index, size, context, callback)
}
