package com.google.ik_sdk.binder

import com.google.ik_sdk.ad.OpenAdController
import kotlin.jvm.internal.Ref

/** Stores in [isAdLoad] whether an open ad is available. */
suspend fun firstAdFlagCoroutine(isAdLoad: Ref.BooleanRef) {
    // The flag is overwritten on each call and holds only the latest availability.
    isAdLoad.element = OpenAdController.instance.isAdAvailable(false)
}
