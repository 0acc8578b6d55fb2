package com.google.ik_sdk.binder

import com.dortalor.android.sdk.IKSdkOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/** Waits for the open-ad show timeout, then runs and clears the callback; failures are ignored. */
suspend fun delayedCallbackCoroutine(onShowAdCallback: Ref.ObjectRef<(() -> Unit)?>) {
    // runCatching also catches cancellation during delay, so the callback is skipped quietly.
    runCatching {
        delay(IKSdkOptions.mTimeOutShowOpenAd)
        onShowAdCallback.element?.invoke()
        // The callback is cleared after it runs, so it runs at most once here.
        onShowAdCallback.element = null
    }
}
