/*
 * Waits 7000 ms, then, if formShown() is still false, takes the timeout callback and invokes it
 * with false; a null callback means nothing happens.
 */
package com.google.ik_sdk.binder

import com.google.ik_sdk.config2.TraceLog
import kotlinx.coroutines.delay

internal suspend fun timeoutCheckCoroutine(
    formShown: () -> Boolean,
    takeTimeoutCallback: () -> ((Boolean) -> Unit)?
) {
    delay(7000L)
    TraceLog.d("cmp", "check timeout isFormShowed:${formShown()}")
    if (!formShown()) {
        val complete = takeTimeoutCallback()
        complete?.invoke(false)
    }
}
