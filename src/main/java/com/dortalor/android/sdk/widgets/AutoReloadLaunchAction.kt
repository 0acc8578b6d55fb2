/*
 * Replaces the job in the shared jobRef with a new uiScope coroutine that runs
 * core.reloadAfter(reloadDelay).
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AutoReloadLaunchAction(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val core: IKWidgetAdViewCore,
    private val reloadDelay: Long
) : Function0<Unit> {
    override fun invoke() {
        // The old job is cancelled before its slot is overwritten; otherwise it would keep running
        // with no reference left to cancel it.
        jobRef.element?.cancel()
        jobRef.element = core.uiScope.launch {
            core.reloadAfter(reloadDelay)
        }
    }
}
