/*
 * A suspending step that passes OpenAdController's availability, queried with false, to a Boolean
 * callback.
 */
package com.google.ik_sdk.binder

import com.google.ik_sdk.ad.OpenAdController

internal class RetryLoadStep(
    private val callback: (Boolean) -> Unit,
    ) {
    suspend operator fun invoke() {
        val flag = OpenAdController.instance.isAdAvailable(false)
        callback(flag)
    }
}
