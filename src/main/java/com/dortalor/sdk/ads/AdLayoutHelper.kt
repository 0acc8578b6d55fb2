/*
 * Reads the device's full screen width in pixels from the system display metrics.
 */
package com.dortalor.sdk.ads

import android.content.res.Resources

internal object AdLayoutHelper {
    /** A banner spans the screen's width. */
    fun getWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
