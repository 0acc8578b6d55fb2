/*
 * Puts the interstitial ad layout into a FrameLayout that can be shown in place of an activity.
 * The close button reports dismissal, cancels the countdown and takes the view out of its parent.
 * Unlike the activity, it checks no lock and keeps the listener, so each close click reports
 * again.
 */
package com.dortalor.android.sdk.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dortalor.android.sdk.R
import com.dortalor.sdk.ik_sdk.activity.InterAdViewCountDownTimer
import com.dortalor.sdk.ik_sdk.listener.InterAdEventListener

class IkmInterAdH5View : FrameLayout {

    var adEventCallback: InterAdEventListener? = null

    var countDownTimer: InterAdViewCountDownTimer? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // With attachToRoot true, inflate returns this view, so the lookup searches the inflated
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.ikml_inter_activity, this, true)
        view?.findViewById<View>(R.id.interAd_closeContainer)
            ?.setOnClickListener {
                closeAd(this@IkmInterAdH5View, it)
            }
    }

    companion object {
        fun closeAd(ikmInterAdH5View: IkmInterAdH5View, it: View?) {
            ikmInterAdH5View.adEventCallback?.onAdDismiss()
            ikmInterAdH5View.countDownTimer?.cancel()
            // The view is removed only when its parent is a FrameLayout; under any other parent it
            // stays attached.
            runCatching {
                val parent = ikmInterAdH5View.parent
                if (parent is FrameLayout) {
                    parent.removeView(ikmInterAdH5View)
                }
            }
        }
    }
}
