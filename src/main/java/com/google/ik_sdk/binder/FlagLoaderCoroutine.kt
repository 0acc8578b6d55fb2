package com.google.ik_sdk.binder

import com.google.ik_sdk.ads3.AdLoadManager
import kotlin.jvm.internal.Ref

/** Stores whether ads are available into the given flag. */
suspend fun FlagLoaderCoroutine(
    flag: Ref.BooleanRef,
) {
    // Overwrites any previous value in the flag.
    flag.element = AdLoadManager.hasAdsAvailable(false)
}
