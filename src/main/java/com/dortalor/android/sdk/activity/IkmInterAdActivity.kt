/*
 * A full-screen native ad that the user can close only after a delay. onCreate reports the show to
 * the static listener, then starts a 5000 ms countdown: a timer drawn in the countdown text when
 * that view exists, otherwise a coroutine in lifecycleScope. The static listener outlives this
 * instance, so onDestroy reports dismissal and clears it only on a real close and not on a
 * configuration change.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.google.ik_sdk.session.AdEventListener3
import com.google.ik_sdk.ui.CloseCountdownTimer
import com.google.ik_sdk.ui.CloseDelayJob
import com.google.ik_sdk.ui.InterAdListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The SDK's own interstitial, shown when the networks have none: a full-screen native ad that can
 * be closed after a countdown. The engine sets showListener before it starts the screen.
 */
class IkmInterAdActivity : AppCompatActivity() {
    companion object {
        /**
         * JvmField exposes this as a plain static field to Java code in the engine.
         */
        @JvmField
        var showListener: AdEventListener3? = null
    }

    /** While true, the close button does nothing. */
    var isCloseLocked = true
    /**
     * Kept so onDestroy can cancel it; it stays null when the coroutine path is used.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ikml_inter_activity)
        val countdownView: TextView? = findViewById(R.id.interAd_timeAdText)
        findViewById<View?>(R.id.interAd_closeContainer)?.setOnClickListener {
            // Taps while the close is locked are dropped, not queued.
            if (!isCloseLocked) finish()
        }
        // Reported at once with 0, before the native ad below has loaded.
        showListener?.onAdsShowed(0)
        // Five seconds, held in a Ref so the timer or the delay job works on the same shared
        // value.
        val millis = Ref.LongRef().apply { element = 5000L }
        if (countdownView != null) {
            countDownTimer = CloseCountdownTimer(millis, countdownView, this).start()
        } else {
            // Without a countdown view, the delay runs as a coroutine tied to this screen's
            // lifecycle instead of a visible timer.
            lifecycleScope.launch { CloseDelayJob(millis, null, this@IkmInterAdActivity).run() }
        }
        // Inflated with no parent and not attached; the layout's root must be an IkmWALF, or the
        // cast throws.
        val adLayout = LayoutInflater.from(this).inflate(R.layout.layout_native_full, null, false) as IkmWALF
        // With no ad container in the layout, no ad is loaded and the screen shows only the close
        // control.
        findViewById<IkmWidgetAdView?>(R.id.interAd_containerAds)
            ?.loadAdFS(adLayout, "inter_backup", InterAdListener(this, countdownView))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled on every destroy, recreation included, so a timer never ticks into a destroyed
        // screen.
        countDownTimer?.cancel()
        // A destroy for recreation keeps the listener, so dismissal is reported only on a real
        // close.
        if (isChangingConfigurations) return
        showListener?.onAdsDismiss()
        // Cleared after reporting, so a later destroy cannot report dismissal twice and the next
        // show starts fresh.
        showListener = null
    }
}
