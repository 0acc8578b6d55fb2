/*
 * Forwards an owner's start and stop lifecycle events to two supplied callbacks, and on destroy
 * runs the stop callback and detaches itself.
 */
package com.google.ik_sdk.config2

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallbacks(
    private val context: Context,
    private val onStopAction: () -> Unit,
    private val onStartAction: () -> Unit,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The stop action runs before removal; removal only happens when the given context is
        // itself a LifecycleOwner, and any failure there is ignored.
        this.onStopAction()
        try {
            (this.context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        } catch (error: Throwable) {
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        this.onStartAction()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        this.onStopAction()
    }
}
