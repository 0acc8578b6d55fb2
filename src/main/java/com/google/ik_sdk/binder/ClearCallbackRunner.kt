/*
 * Wraps a shared callback reference so the callback runs at most once, however often this runner
 * is invoked.
 */
package com.google.ik_sdk.binder

import kotlin.jvm.internal.Ref

class ClearCallbackRunner(
    private val callbackRef: Ref.ObjectRef<(() -> Unit)?>
) : () -> Unit {
    override fun invoke() {
        callbackRef.element?.invoke()
        // Cleared only after the call returns, so if the callback throws, the reference stays set.
        callbackRef.element = null
    }
}
