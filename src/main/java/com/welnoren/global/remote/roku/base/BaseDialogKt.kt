/*
 * Holds the activity it was built with and fills a given widget with MainActivity's preloaded exit
 * ad. Paying users, or a missing ad, leave the widget hidden; otherwise a custom layout is bound
 * and shown under the "back_app" key.
 */
package com.welnoren.global.remote.roku.base

import android.app.Activity
import android.app.Dialog
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.welnoren.global.remote.roku.databinding.LayoutCustomAdmobExitBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R

/**
 * A dialog over an activity that can show, in its own layout, the exit native ad that MainActivity
 * loads ahead ("back_app").
 */
open class BaseDialogKt(val activity: Activity) : Dialog(activity) {

    fun showExitAd(adsView: IkmWidgetAdView) {
        val displayAd = MainActivity.nativeExit
        // Paying users see no ad, and with no ad loaded yet the slot stays hidden.
        if (IapUtils.isPayment() || displayAd == null) {
            adsView.gone()
            return
        }
        // Makes a fresh layout on each call and registers its headline, body, call-to-action and
        // media views so the ad's assets land there.
        val adLayout = LayoutCustomAdmobExitBinding.inflate(layoutInflater)
        adLayout.root.titleView = adLayout.customHeadline
        adLayout.root.bodyView = adLayout.customBody
        adLayout.root.callToActionView = adLayout.customCallToAction
        adLayout.root.mediaView = adLayout.customMedia
        adsView.visible()
        // Passes a shimmer layout along with the ad layout; a failed show hides the widget again,
        // and a successful one needs no action.
        adsView.showWithDisplayAdView(
            R.layout.layout_custom_admob_exit_shimmer, adLayout.root, "back_app", displayAd,
            object : IKShowWidgetAdListener {
                override fun onAdShowed() {
                }

                override fun onAdShowFail(error: IKAdError) {
                    adsView.gone()
                }
            })
    }
}
