/*
 * Forwards an Adjust attribution to IKTrackingHelper as a campaign event; any Exception it throws
 * is swallowed, so callers never see tracking errors.
 */
package com.welnoren.global.remote.roku.utils

import com.dortalor.android.sdk.tracking.IKTrackingHelper
import com.dortalor.android.sdk.data.dto.pub.IKAdjustAttribution

object TrackingAdjust {
    @JvmStatic
    fun trackingAdjustCamp(adjustAttribution: IKAdjustAttribution) {
        try {
            IKTrackingHelper.trackingAdjustCamp("YOUR_ADJUST_TOKEN", adjustAttribution)
        } catch (e: Exception) {
            // Tracking failures are ignored
        }
    }
}
