package com.google.ik_sdk.ads5

import com.google.ik_sdk.loader.AdLoadListener
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class LoadResultCallback(
    val callbackRef: Ref.ObjectRef<AdLoadListener?>,
    val loader: AdManager,
    val scope: CoroutineScope,
    val screen: String
) : AdLoadCallback2<LoadedAd> {

    override fun onSuccess(result: LoadedAd) {
        callbackRef.element?.onLoaded(
           loader,
            scope,
            result,
            screen,
        )
        // Clearing the reference makes this deliver at most one result; any later success or
        // failure is dropped.
        callbackRef.element = null
    }

    override fun onFailure(error: IKAdError) {
        callbackRef.element?.onFailed(
          loader,
            error,
            screen,
        )
        callbackRef.element = null
    }
}
