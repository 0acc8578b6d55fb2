/*
 * Relays the first load outcome to the AdLoadController held in a shared Ref, passing along the
 * manager, scope and screen. The ref is emptied after either callback, so any later outcome
 * through the same ref reaches no controller.
 */
package com.google.ik_sdk.ads5

import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class LoadResultCallback(
    val callbackRef: Ref.ObjectRef<AdLoadController?>,
    val loader: AdManager,
    val scope: CoroutineScope,
    val screen: String
) : AdLoadCallback2 {

    override fun onAdLoaded(result: Any) {
        // The safe call means nothing is reported if the ref was already emptied, whether by an
        // earlier outcome or by the ref's owner.
        callbackRef.element?.onLoaded(
           loader,
            scope,
            result,
            screen,
        )
        // Clearing after the call keeps a second onAdLoaded or onAdLoadFailed from reaching the
        // controller again.
        callbackRef.element = null
    }

    override fun onAdLoadFailed(error: IKAdError) {
        callbackRef.element?.onFailed(
          loader,
            error,
            screen,
        )
        callbackRef.element = null
    }
}
