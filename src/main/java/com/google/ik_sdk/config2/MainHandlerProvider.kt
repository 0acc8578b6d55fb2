/*
 * Supplies a new Handler bound to the main thread's looper.
 */
package com.google.ik_sdk.config2

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
