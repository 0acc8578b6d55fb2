/*
 * Reacts to widget ad events for the interstitial activity. It hides the loading view once the ad
 * shows, and on failure ends the countdown early so the user can close at once.
 */
package com.google.ik_sdk.ui

import android.view.View
import android.widget.TextView
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class InterAdListener(
    private val activity: IkmInterAdActivity,
    private val countdownView: TextView?
) : IKShowWidgetAdListener {
    override fun onAdShowed() {
        activity.findViewById<View>(R.id.interAd_loadingAds)?.visibility = View.GONE
    }

    override fun onAdShowFail(error: IKAdError) {
        countdownView?.text = "(X)"
        // A null timer skips cancel, and runCatching swallows any error from cancel, so the close
        // lock is still cleared.
        activity.countDownTimer?.runCatching { cancel() }
        activity.isCloseLocked = false
    }

    override fun onAdClick() {
        super.onAdClick()
    }
}
