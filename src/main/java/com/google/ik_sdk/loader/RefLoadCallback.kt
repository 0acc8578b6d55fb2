/*
 * Adapts AdLoadCallback to a shared AdLoadListener2 reference: the first result is forwarded and
 * the reference is nulled, so other callbacks holding the same reference forward nothing.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

class RefLoadCallback(
    private val callbackRef: Ref.ObjectRef<AdLoadListener2?>
) : AdLoadCallback {

    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        callbackRef.element?.onAdLoaded()
        callbackRef.element = null
    }

    override fun onAdLoadFail(error: IKAdError, adNetwork: String) {
        val err = error
        callbackRef.element?.onAdLoadFail(err)
        callbackRef.element = null
    }
}
