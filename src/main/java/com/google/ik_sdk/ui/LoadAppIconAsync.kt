package com.google.ik_sdk.ui

import android.graphics.drawable.Drawable
import com.dortalor.android.sdk.activity.IkmASideC

class LoadAppIconAsync(
    private val activity: IkmASideC
) {

    /**
     * Load the app icon for the current activity
     *
     * @return the drawable of the app icon or null
     */
    fun loadIcon(): Drawable? {
        // This returns null only when packageManager is null. The icon is looked up for the
        // activity's own package.
        return activity.packageManager?.getApplicationIcon(activity.packageName)
    }
}
