/*
 * Runs a RefreshTimer's countdown on the main looper: each message 1 reports the remaining time
 * and schedules the next tick, until time is up and a new banner ad is requested.
 */
package com.dortalor.sdk.ads

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import kotlinx.coroutines.launch

class CountdownHandler(
    val timer: RefreshTimer,
    looper: Looper?
) : Handler(looper!!) {

    // Ticks until maxElapsed is passed, then reloads the banner ad.
    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // A paused timer drops the message, which ends the chain until restart() posts another;
        // elapsed is kept.
        if (message.what != 1 || timer.paused) return

        // With the values initHandler sets, 30000 and 2000 ms, ticks run at elapsed 0 through
        // 30000, and the reload comes about 32 s after the start.
        if (timer.elapsed <= timer.maxElapsed) {
            val remainingMs = timer.maxElapsed - timer.elapsed
            (timer as BannerRefreshTimer).onTick(remainingMs)
            timer.elapsed += timer.tickMillis
            sendMessageDelayed(timer.handler!!.obtainMessage(1), timer.tickMillis)
        } else {
            timer.active = false
            timer.handler!!.removeMessages(1)
            val bannerTimer = timer as BannerRefreshTimer
            Logger2.logInfo("reload")
            val state = bannerTimer.state
            val adView = bannerTimer.adView
            val adUnit = state.adUnit
            if (adUnit == null) {
                state.listener?.onAdFailedToLoad(DortaLorAdError("adUnitId is null", 4000))
            } else {
                val callback = AdLoadCallbackImpl(state, adView)
                VideoCacheHelper.scope.launch {
                    RequestAdsCoroutine(adUnit, callback).run(this)
                }
            }
        }
    }
}
