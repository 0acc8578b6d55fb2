/*
 * Starts a reload job once the view attaches to a window. The job is kept in the shared jobRef so
 * that other holders of the same reference can cancel it.
 */
package com.dortalor.android.sdk.widgets

import android.view.View
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AutoReloadAttachListener(
    private val view: View,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val core: IKWidgetAdViewCore,
    private val reloadDelay: Long
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // The listener removes itself first, so a later reattachment does not launch another job.
        view.removeOnAttachStateChangeListener(this)
        jobRef.element?.cancel()
        jobRef.element = core.uiScope.launch {
            core.reloadAfter(reloadDelay)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Not used
    }
}
