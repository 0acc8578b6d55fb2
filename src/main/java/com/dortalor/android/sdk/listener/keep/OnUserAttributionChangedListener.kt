/*
 * Callback for the install's Adjust attribution, which may arrive as null.
 */
package com.dortalor.android.sdk.listener.keep

import com.dortalor.android.sdk.data.dto.pub.IKAdjustAttribution

/**
 * Told when Adjust reports the install's attribution.
 */
interface OnUserAttributionChangedListener {
    fun onChanged(attribution: IKAdjustAttribution?)
}
