/*
 * Shows a full-screen interstitial ad whose close is held back while closeLocked is true; it
 * starts true, and nothing in this class sets it false. The activity passes itself to the
 * back-press callbacks and to startInterAdCountDown. Ad events go to a listener in the companion
 * object, which every instance shares. Dismissal is reported once, by the close button or by
 * onDestroy, and the listener is then set to null so it is not reported again.
 */
package com.dortalor.android.sdk.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.sdk.ik_sdk.activity.InterAdBackPressedCallback
import com.dortalor.sdk.ik_sdk.activity.InterAdCountDownTimer
import com.dortalor.sdk.ik_sdk.activity.InterAdLegacyBackPressedCallback
import com.dortalor.sdk.ik_sdk.activity.startInterAdCountDown
import com.dortalor.sdk.ik_sdk.listener.InterAdEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class IKInterAdH5Activity : AppCompatActivity() {
    companion object {
        /**
         * Static, so a recreated activity still reports to the same listener; it is set to null
         * right after onAdDismiss.
         */
        var adEventCallback: InterAdEventListener? = null
    }

    /**
     * Lazy, so the ad is built on first access; onDestroy always touches it, so an unused ad is
     * built there and destroyed at once.
     */
    val interstitialAd by lazy {
        IKInterstitialAd(lifecycle)
    }

    // While true, back presses and the close button do not close the ad
    var closeLocked = true

    /**
     * Only cancelled here, in onDestroy; nothing in this class assigns it.
     */
    var countDownTimer: InterAdCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_inter_activity)
        // On API 33 and up, both an OnBackInvokedDispatcher callback and a dispatcher callback are
        // registered; older versions get only the legacy callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                if (!closeLocked) {
                    finish()
                }
            }
            onBackPressedDispatcher.addCallback(this, InterAdBackPressedCallback(this))
        } else {
            onBackPressedDispatcher.addCallback(this, InterAdLegacyBackPressedCallback(this))
        }
        // Action code 0 is reported before any view is looked up.
        adEventCallback?.onAdAction(0)
        val timeAdText: TextView? = findViewById(R.id.interAd_timeAdText)
        findViewById<View>(R.id.interAd_closeContainer)?.setOnClickListener {
            if (!closeLocked) {
                // The listener is reported to and set to null before finish, so onDestroy finds it
                // null and reports nothing more.
                adEventCallback?.onAdDismiss()
                adEventCallback = null
                finish()
            }
        }
        // A missing intent or extra gives an empty key.
        val screenAdKey = intent?.getStringExtra("screen_ad_key") ?: ""
        val timeAdImage: ImageView? = findViewById(R.id.interAd_timeAdImage)
        // Passing a new SupervisorJob makes it this coroutine's parent in place of the lifecycle
        // scope's job, so destroying the activity does not cancel the countdown through the scope.
        lifecycleScope.launch(
            SupervisorJob() + Dispatchers.Main
        ) {
            startInterAdCountDown(
                timeAdText,
                this@IKInterAdH5Activity,
                screenAdKey,
                timeAdImage
            )
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs the dispatcher callbacks registered in onCreate before
        // closeLocked is checked.
        super.onBackPressed()
        if (!closeLocked) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including one for recreation.
        interstitialAd.destroy()
        // A destroy for recreation keeps the listener, so dismissal is reported only on a real
        // close.
        if (!isChangingConfigurations) {
            adEventCallback?.onAdDismiss()
            adEventCallback = null
        }
        countDownTimer?.cancel()
    }
}
