/*
 * Runs the web ad's five-second close lock on DortaLorAdActivity, ticking once a second.
 */
package com.dortalor.sdk.ads

import android.os.CountDownTimer
import android.view.View
import com.dortalor.android.sdk.ads.view.DortaLorAdActivity

/**
 * A full-screen web ad shows its seconds left for five seconds; then the close button and back
 * press dismiss it.
 */
internal class CountdownTimer(private val activity: DortaLorAdActivity) : CountDownTimer(5000L, 1000L) {
    /**
     * Each tick hides the close image again and shows the seconds rounded up, so 4,200 ms shows 5.
     */
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.interIKAdClose.visibility = View.GONE
        activity.binding.interIKAdTimeAdText.visibility = View.VISIBLE
        activity.binding.interIKAdTimeAdText.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        // Clearing dismissLocked is what lets the close button and back press dismiss the ad.
        activity.dismissLocked = false
        activity.binding.interIKAdTimeAdText.visibility = View.GONE
        activity.binding.interIKAdClose.visibility = View.VISIBLE
    }
}
