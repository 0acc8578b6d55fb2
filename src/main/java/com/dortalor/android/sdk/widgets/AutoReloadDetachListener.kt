/*
 * A one-shot listener that cancels the job in the shared jobRef when the view leaves its window,
 * so the job does not outlive the attachment.
 */
package com.dortalor.android.sdk.widgets

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class AutoReloadDetachListener(
    private val view: View,
    private val jobRef: Ref.ObjectRef<Job?>
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        jobRef.element?.cancel()
    }

    override fun onViewAttachedToWindow(v: View) {
        // Not used
    }
}
