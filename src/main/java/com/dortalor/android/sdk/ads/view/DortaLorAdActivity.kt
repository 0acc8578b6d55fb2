/*
 * Shows one full-screen ad, taken from a binder extra named "full_screen_ads" in the launching
 * intent. onCreate hides the title and action bar and keeps the screen in its current orientation.
 * It then binds the required views, or throws, and takes one of three paths. With no ad data it
 * shows a close control that finishes at once; with the video format it hosts
 * AdFullScreenFragment; otherwise it loads the ad markup into the web view, sets up back handling
 * and the close control, and starts a CountdownTimer. The companion handlers read the activity's
 * dismissLocked and adData and report onAdDismissed before finish.
 */
package com.dortalor.android.sdk.ads.view

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings

import com.dortalor.android.sdk.ads.R
import com.dortalor.android.sdk.ads.model.DortaLorAdFormat
import com.dortalor.sdk.ads.AdFullScreenFragment
import com.dortalor.sdk.ads.BackPressedCallback
import com.dortalor.sdk.ads.CountdownTimer
import com.dortalor.sdk.ads.DataBinder
import com.dortalor.sdk.ads.FullScreenAd
import com.dortalor.sdk.ads.InterstitialBinding
import com.dortalor.sdk.ads.WebActionListener
import com.dortalor.sdk.ads.AdNameHelper
import com.dortalor.sdk.ads.Logger2

class DortaLorAdActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InterstitialBinding
    /**
     * Stays null when the extra is missing or is not a DataBinder.
     */
    var adData: FullScreenAd? = null
    var dismissLocked = true   // while true, back press and the close button are ignored

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Dismisses whatever dismissLocked is; this is the close handler used when no ad data
         * arrived.
         */
        fun onCloseClicked(self: DortaLorAdActivity, v: View?) {
            self.adData?.impressionCallback?.onAdDismissed()
            self.finish()
        }

        fun onCloseClickedIfReady(self: DortaLorAdActivity, v: View?) {
            if (!self.dismissLocked) {
                self.adData?.impressionCallback?.onAdDismissed()
                self.finish()
            }
        }

        /**
         * Runs from the API 33+ back callback registered in onCreate and keeps the same gate as
         * onCloseClickedIfReady, so a back press while locked leaves the activity open.
         */
        fun handleBackPress(self: DortaLorAdActivity) {
            if (!self.dismissLocked) {
                self.adData?.impressionCallback?.onAdDismissed()
                self.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set Full screen & Status bar color
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.statusBarColor = Color.BLACK
        supportActionBar?.hide()

        // Any exception from setting the orientation is swallowed and onCreate goes on. For
        // example, a landscape start gives sensor landscape, which may flip 180 degrees but never
        // turns to portrait.
        runCatching {
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }

        // Bind view
        val rootView = layoutInflater.inflate(R.layout.activity_dortalor_interstitial, null, false)
        // viewId always holds the id of the last lookup, so the exception below names the first
        // view that was not found.
        var viewId = R.id.interIKAd_Close
        binding = run {
            val interIKAdClose = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
            if (interIKAdClose != null) {
                viewId = R.id.interIKAd_closeContainer
                val interIKAdCloseContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewId)
                if (interIKAdCloseContainer != null) {
                    viewId = R.id.interIKAd_timeAdText
                    val interIKAdTimeAdText = ViewBindings.findChildViewById<TextView>(rootView, viewId)
                    if (interIKAdTimeAdText != null) {
                        val root = rootView as ConstraintLayout
                        viewId = R.id.mainFrameLayoutContainer
                        // This container is only checked for presence and is not kept in the
                        // binding; the video fragment transaction later targets it by id.
                        if (ViewBindings.findChildViewById<FrameLayout>(rootView, viewId) != null) {
                            viewId = R.id.webView
                            val webView = ViewBindings.findChildViewById<DortaLorWebView>(rootView, viewId)
                            if (webView != null) {
                                return@run InterstitialBinding(
                                    root,
                                    interIKAdClose,
                                    interIKAdCloseContainer,
                                    interIKAdTimeAdText,
                                    webView
                                )
                            }
                        }
                    }
                }
            }
            // Reached when any lookup fails. If only the web view is missing, viewId is
            // R.id.webView at this point.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))
        }
        setContentView(rootView)

        // Data binding setup
        adData = runCatching { intent.extras!!.getBinder("full_screen_ads") as? DataBinder }.getOrNull()?.data
        if (adData == null) {
            Logger2.logInfo("ikAds: null")
            // The close handler set below finishes whatever this flag says. No back callback is
            // registered on this path, and the return skips onAdShowed.
            dismissLocked = false
            binding.interIKAdCloseContainer.visibility = View.VISIBLE
            binding.interIKAdCloseContainer.setOnClickListener { v ->
                onCloseClicked(this, v)
            }
            return
        } else {
            // On the video path this activity sets no close listener and no back callback, and it
            // does not make the close container visible.
            if (adData?.format == DortaLorAdFormat.VIDEO.value) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.mainFrameLayoutContainer,
                        AdFullScreenFragment(),
                        AdFullScreenFragment::class.java.name
                    )
                    .commitAllowingStateLoss()
            } else {
                // API 33 and later use OnBackInvokedDispatcher; older versions add a callback to
                // onBackPressedDispatcher, tied to this activity's lifecycle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                        handleBackPress(this)
                    }
                } else {
                    onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
                }

                binding.interIKAdCloseContainer.setOnClickListener { v ->
                    onCloseClickedIfReady(this, v)
                }

                binding.webView.also { web ->
                    web.visibility = View.VISIBLE
                    // The ad markup goes through AdNameHelper.format before it is loaded with
                    // setHtml.
                    web.setHtml(AdNameHelper.format(adData?.adm))
                    web.setActionListener(WebActionListener(this))
                }

                binding.interIKAdCloseContainer.visibility = View.VISIBLE

                // onCreate itself leaves dismissLocked true on this path, so the close button and
                // back press stay inert until something else clears it.
                CountdownTimer(this).start()
            }
            // Reported on both the video and web paths once setup is done.
            adData?.impressionCallback?.onAdShowed()
        }
    }
}
