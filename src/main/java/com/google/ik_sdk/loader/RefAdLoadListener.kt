/*
 * Passes each callback to whatever listener the shared reference holds, then clears the reference.
 * Later callbacks do nothing until the reference is set again.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

internal class RefAdLoadListener(private val listenerRef: Ref.ObjectRef<AdLoadListener2?>) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        this.listenerRef.element?.onAdLoadFail(error)
        this.listenerRef.element = null
    }

    override fun onAdLoaded() {
        this.listenerRef.element?.onAdLoaded()
        this.listenerRef.element = null
    }
}
