package com.welnoren.global.remote.roku.base

import android.app.Activity
import android.app.Dialog
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.rokuremote.R

/**
 * A dialog over an activity that can carry a native ad in its own layout.
 */
open class BaseDialogKt(val activity: Activity) : Dialog(activity) {

    /**
     * Loads the exit placement's native ad into adsView; a failed load hides it.
     */
    fun showExitAd(adsView: IkmWidgetAdView) {
        val host = activity as? BaseActivity ?: return
        UtilApp.handleNativeAds(
            host,
            adsView,
            R.layout.layout_custom_admob_exit,
            R.layout.layout_custom_admob_exit_shimmer,
            "native_exit",
            null
        )
    }
}
