/*
 * Runs a chain of checks before preloading ads for one screen. The first check that fails is
 * reported to the listener as an IKAdError and stops the run. Once the application context and a
 * non-empty adapter list from AdLoadManager are available, the work moves to the IO dispatcher.
 * There it is handed to ScreenAdPreloader together with that dispatcher's scope.
 */
package com.google.ik_sdk.ads3

import android.content.Context
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreloadLauncher(
    val listener: AdLoadListener2,
    val screenName: String
) {
    suspend fun start() {
        if (!PremiumChecker.isPremium()) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }

        // The WeakReference is dereferenced at once, so the context is held by this local variable
        // from here on.
        val context = WeakReference(IKBaseApplication.instance?.applicationContext).get()
        if (context == null) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }

        // Adapters are fetched first so that the emptiness check below reads fresh data.
        AdLoadManager.instance.fetchAdUnits()
        if (AdLoadManager.instance.baseDto?.adapters.isNullOrEmpty()) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }

        withContext(Dispatchers.IO) {
            ScreenAdPreloader(listener, context, screenName).start(this)
        }
    }

}
