/*
 * Turns a CompletableDeferred into a (Boolean) -> Unit callback; only the first call completes it.
 */
package com.google.ik_sdk.binder

import kotlinx.coroutines.CompletableDeferred

internal class CompleteDeferredLambda(private val deferred: CompletableDeferred<Boolean>) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        deferred.complete(boolean)
    }
}
