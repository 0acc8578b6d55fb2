/*
 * Gates an ad load and then starts it. It checks the premium status, the application context and
 * the adapter list. Each failed check reports its own error code through the callback and returns.
 * When all checks pass, loading starts through LoadAdaptersBlock on the IO dispatcher.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAdsTask(
    private val callback: AdLoadListener2,
    private val loader: BaseAdPreloader
) {
    suspend fun run(scope: CoroutineScope) {
        if (!PremiumChecker.isPremium()) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }
        val applicationContext = IKBaseApplication.instance?.applicationContext
        if (applicationContext == null) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        // The adapter list is read from baseDto only after fetchAdUnits returns.
        loader.fetchAdUnits()
        val adapters = loader.baseDto?.adapters
        // This only tests for a null or empty list. LoadAdaptersBlock filters again, so a list
        // with no enabled "inapp" adapter still fails there with the same code.
        if (adapters.isNullOrEmpty()) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }
        // Coroutines launched by LoadAdaptersBlock go into the passed scope and use its context,
        // not this IO context.
        withContext(Dispatchers.IO) {
            LoadAdaptersBlock(loader, callback, scope).invoke()
        }
    }
}
