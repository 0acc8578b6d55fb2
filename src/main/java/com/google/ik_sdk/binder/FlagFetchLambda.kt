/*
 * Writes RewardAdLoader.isAvailable(false) into a shared BooleanRef, which callers read after this
 * suspend call returns.
 */
package com.google.ik_sdk.binder

import com.google.ik_sdk.ads4.RewardAdLoader
import kotlin.jvm.internal.Ref

internal class FlagFetchLambda(private val resultRef: Ref.BooleanRef) {
        suspend operator fun invoke() {
        resultRef.element = RewardAdLoader.isAvailable(false)
    }
}
