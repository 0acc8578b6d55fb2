/*
 * Failure handler usable as a plain function value: it hides the ad container and its shimmer,
 * then forwards to an optional caller callback.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.View
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoadNativeAdsFailAction(
    private val viewGroup: ViewGroup?,
    private val callbackFail: (() -> Unit)?
) :  () -> Unit {
    override fun invoke() {
        viewGroup?.visibility = View.GONE
        // The shimmer is hidden on the main dispatcher without waiting, so callbackFail can run
        // before that happens.
        GlobalScope.launch(Dispatchers.Main) {
            viewGroup?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.visibility = View.GONE
        }
        callbackFail?.invoke()
    }
}
