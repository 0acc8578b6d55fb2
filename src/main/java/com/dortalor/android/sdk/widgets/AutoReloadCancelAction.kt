/*
 * Cancels whatever job the shared jobRef holds, and does nothing when it holds null.
 */
package com.dortalor.android.sdk.widgets

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class AutoReloadCancelAction(
    private val jobRef: Ref.ObjectRef<Job?>
) : Function0<Unit> {
    override fun invoke() {
        jobRef.element?.cancel()
    }
}
