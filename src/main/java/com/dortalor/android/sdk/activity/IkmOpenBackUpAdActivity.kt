/*
 * Shows a backup app-open screen with the host app's name and icon and a close control, and loads
 * a native ad into itself. Callers set the static adId and dismissListener before launch; onCreate
 * reports the ad as shown, then starts the load through NativeAdLoader with an
 * OpenBackUpAdLoadCallback bound to this activity. Dismissal reaches the shared listener once,
 * from the close click or from a destroy that is not a configuration change, whichever comes
 * first, because both clear it. createNativeAdView supplies the wired native ad layout for callers
 * outside this class.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.activity.enableEdgeToEdge
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.callback.OpenBackUpAdLoadCallback
import com.dortalor.sdk.ik_sdk.listener.AdShowListener
import com.dortalor.sdk.ik_sdk.loader.NativeAdLoader

class IkmOpenBackUpAdActivity : AppCompatActivity() {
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
         * Clears the listener before finishing, so the onDestroy that follows finds null and
         * reports nothing more.
         */
        private fun IkmOpenBackUpAdActivity.onCloseClick(v : View) {
            dismissListener?.onAdDismiss()
            dismissListener = null
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_open_activity)

        val appText: TextView? = findViewById(R.id.custom_appText)
        val appIcon: ImageView? = findViewById(R.id.custom_appIcon)
        val view: View? = findViewById(R.id.custom_close_btn)
        // The loading view is hidden and the close button shown at once, so the user can leave
        // before any ad loads.
        findViewById<View?>(R.id.custom_adsLoadingView)?.visibility = View.GONE
        view?.visibility = View.VISIBLE

        // A failure is swallowed and leaves the layout's default text.
        runCatching { appText?.text = getAppName() }
        appIcon?.let { img ->
            runCatching {
                // A failed icon lookup yields null, which clears the image instead of aborting the
                // rest of the setup.
                val drawable =
                    runCatching { packageManager.getApplicationIcon(packageName) }.getOrNull()
                img.setImageDrawable(drawable)
            }
        }

        // Shown is reported with 0 as soon as the screen is set up, before the native ad load
        // begins.
        dismissListener?.onAdShowed(0)
        // close button
        findViewById<View?>(R.id.custom_close_container)?.setOnClickListener {
            onCloseClick(it)
        }

        findViewById<IkmWidgetAdView?>(R.id.openAd_containerAds)?.setEnableShimmer(false)
        // The loading indicator is shown with shimmer off before the load starts; nothing in this
        // class hides it again.
        findViewById<View?>(R.id.openAd_loadingAds)?.isVisible = true

        NativeAdLoader.loadAd("", adId, OpenBackUpAdLoadCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroy for recreation keeps the listener, so dismissal is reported only on a real
        // close.
        if (isChangingConfigurations) return
        dismissListener?.onAdDismiss()
        dismissListener = null
    }

    /**
     * A zero labelRes means the label is stored as plain text in nonLocalizedLabel, otherwise the
     * string resource is used; any exception gives an empty string.
     */
    fun getAppName() : String {
        return runCatching {
            val appin = applicationInfo
            val labelRes = appin.labelRes
            if (labelRes == 0) appin.nonLocalizedLabel.toString() else getString(labelRes)
        }.getOrElse { "" }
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
        val inflatedView = LayoutInflater.from(applicationContext).inflate(R.layout.layout_native_full, null, false)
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
                this@IkmOpenBackUpAdActivity.resources?.getDimensionPixelOffset(R.dimen.sdk_icon_round) ?: 0
            )
        }
    }
}
