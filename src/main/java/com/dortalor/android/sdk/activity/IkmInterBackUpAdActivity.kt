/*
 * Shows a backup full-screen interstitial screen that loads a native ad into itself. Callers set
 * the static adId and dismissListener before starting the activity, because onCreate reads adId
 * once to start the load through NativeAdLoader with an InterBackUpAdLoadCallback bound to this
 * activity. The listener is shared static state: the close click or a final onDestroy, whichever
 * runs first, reports dismissal and clears it. createNativeAdView builds the native ad layout with
 * its sub-views wired and is public for callers outside this class.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.activity.enableEdgeToEdge
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.callback.InterBackUpAdLoadCallback
import com.dortalor.sdk.ik_sdk.listener.AdShowListener
import com.dortalor.sdk.ik_sdk.loader.NativeAdLoader

class IkmInterBackUpAdActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var adId: String = ""
        /**
         * Shared across instances and cleared after each dismissal report, so one listener hears
         * onAdDismiss at most once.
         */
        @JvmField
        var dismissListener: AdShowListener? = null

        /**
         * Ties the interstitial to this activity's lifecycle; only the lazy property below calls
         * it.
         */
        private fun IkmInterBackUpAdActivity.createInterstitialAd(): IKInterstitialAd {
            return IKInterstitialAd(lifecycle)
        }

        /**
         * Clears the listener before finishing, so the onDestroy that follows finds null and
         * reports nothing more.
         */
        private fun IkmInterBackUpAdActivity.onCloseClick(v: View) {
            dismissListener?.onAdDismiss()
            dismissListener = null
            finish()
        }
    }

    // --- Khởi tạo IKInterstitialAd ---
    private val interstitialAd: IKInterstitialAd by lazy { createInterstitialAd() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(R.layout.ikml_inter_activity)
        // The non-null assertion makes this text view required in the layout; the other lookups
        // use safe calls, so a missing view there is just skipped.
        findViewById<TextView>(R.id.interAd_timeAdText)!!.text = " (X) "
        findViewById<View?>(R.id.interAd_closeContainer)?.setOnClickListener {
            onCloseClick(it)
        }
        findViewById<IkmWidgetAdView?>(R.id.interAd_containerAds)?.setEnableShimmer(false)
        // The loading indicator is shown with shimmer off before the load starts; nothing in this
        // class hides it again.
        findViewById<View?>(R.id.interAd_loadingAds)?.isVisible = true

        //show ad
        NativeAdLoader.loadAd("", adId, InterBackUpAdLoadCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here creates the interstitial if nothing earlier did, and then
        // destroys it.
        interstitialAd.destroy()
        // This covers exits that skip the close button, such as back press. Because
        // the listener is nulled, dismissal is reported at most once per listener.
        if (!isChangingConfigurations) {
            dismissListener?.onAdDismiss()
            dismissListener = null
        }
    }

    /**
     * Returns null when the inflated root is not an IkmWALF. Inside apply the receiver is the
     * inflated view, so each findViewById searches that view's tree rather than the activity's
     * content.
     */
    fun createNativeAdView(): IkmWALF? {
        // Inflated with no parent and without attaching, so the activity's own layout is
        // untouched; applicationContext gives these views the application theme, not this
        // activity's.
        val inflatedView =
            LayoutInflater.from(applicationContext).inflate(R.layout.layout_native_full, null, false)
        return (inflatedView as? IkmWALF)?.apply {
            titleView = findViewById(R.id.custom_headline)
            bodyView = findViewById(R.id.custom_body)
            callToActionView = findViewById(R.id.custom_call_to_action)
            iconView = findViewById(R.id.custom_app_icon)
            mediaView = findViewById(R.id.custom_media)
            storeView = findViewById(R.id.custom_store)
            starRatingView = findViewById(R.id.custom_rate)

            //portrait
            titleViewPor = findViewById(R.id.custom_headlinePor)
            bodyViewPor = findViewById(R.id.custom_bodyPor)
            callToActionViewPor = findViewById(R.id.custom_call_to_actionPor)
            iconViewPor = findViewById(R.id.custom_app_iconPor)
            mediaViewPor = findViewById(R.id.custom_mediaPor)

            //portrait2
            titleViewPor2 = findViewById(R.id.custom_headlinePor2)
            bodyViewPor2 = findViewById(R.id.custom_bodyPor2)
            callToActionViewPor2 = findViewById(R.id.custom_call_to_actionPor2)
            iconViewPor2 = findViewById(R.id.custom_app_iconPor2)
            storeViewPor2 = findViewById(R.id.custom_storePor2)
            starRatingViewPor2 = findViewById(R.id.custom_ratePor2)

            //square
            titleViewSquare = findViewById(R.id.custom_headlineSquare)
            bodyViewSquare = findViewById(R.id.custom_bodySquare)
            callToActionViewSquare = findViewById(R.id.custom_call_to_actionSquare)
            iconViewSquare = findViewById(R.id.custom_app_iconSquare)
            mediaViewSquare = findViewById(R.id.custom_mediaSquare)
            storeViewSquare = findViewById(R.id.custom_storeSquare)
            starRatingViewSquare = findViewById(R.id.custom_rateSquare)

            //container ads
            containerNor = findViewById(R.id.custom_containerAds)
            containerPor = findViewById(R.id.custom_containerAdsPor)
            containerSquare = findViewById(R.id.custom_containerAdsSquare)

            //animate view
            customAnimateView = findViewById(R.id.custom_actionContainerPor)
            customAnimateView2 = findViewById(R.id.custom_actionContainerPor2)
            isMute = false
            mediaView?.mediaAdjustViewBounds = true
            enableClickOutside()
            // The this@ qualifier reads the activity's resources rather than the view's; the
            // dimension is converted to whole pixels, falling back to 0.
            roundIcon = (
                this@IkmInterBackUpAdActivity.resources?.getDimensionPixelOffset(R.dimen.sdk_icon_round) ?: 0
            )
        }
    }
}
