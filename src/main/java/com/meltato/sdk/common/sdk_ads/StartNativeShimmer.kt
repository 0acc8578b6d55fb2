/*
 * Starts the container's shimmer_view_container shimmer. A null container or a missing view does
 * nothing.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout

suspend fun startNativeShimmer(container: ViewGroup?){
    val shimmer = container?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
    shimmer?.startShimmer()
}
