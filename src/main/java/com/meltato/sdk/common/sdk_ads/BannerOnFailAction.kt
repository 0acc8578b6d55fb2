package com.meltato.sdk.common.sdk_ads

import android.view.View
import android.view.ViewGroup

// Hides the banner container, then forwards the failure to the caller.
class BannerOnFailAction(
    private val container: ViewGroup?,
    private val callbackFail: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // A null container is skipped, and the callback still runs.
        container?.visibility = View.GONE
        callbackFail?.invoke()
    }
}
