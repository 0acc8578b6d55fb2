/*
 * Runs optional callbacks when its lifecycle owner starts and stops. On destroy, it removes itself
 * from the given context's lifecycle if that context is a LifecycleOwner, which need not be the
 * owner being destroyed.
 */
package com.meltato.android.sdk.utils

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(
    private val context: Context?,
    private val onStartCallback: (() -> Unit)?,
    private val onStopCallback: (() -> Unit)?
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Detach from the context's lifecycle, ignoring any failure
        runCatching {
            (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The callback runs after the default handling on every start, and a null callback is
        // skipped.
        onStartCallback?.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // This fires on each stop, so over the owner's life it may run many times.
        onStopCallback?.invoke()
    }
}
