/*
 * An app-open screen that can be closed at once. It shows the app's label and icon, reports the
 * show to the static listener and loads a native ad under a loading view. onDestroy reports
 * dismissal and clears the listener, except on a configuration change.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.google.ik_sdk.session.AdEventListener3

/**
 * The SDK's own app-open ad, shown when the networks have none: the app's name and icon over a
 * native ad, closable at once. The engine sets adsListener before it starts the screen.
 */
class IkmOpenAdActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var adsListener: AdEventListener3? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ikml_open_activity)
        // Label and icon lookups are each wrapped, so a failing lookup leaves that view empty
        // instead of stopping the screen.
        runCatching { findViewById<TextView?>(R.id.custom_appText)?.text = applicationInfo.loadLabel(packageManager) }
        runCatching { findViewById<ImageView?>(R.id.custom_appIcon)?.setImageDrawable(packageManager.getApplicationIcon(packageName)) }
        findViewById<View?>(R.id.custom_close_container)?.setOnClickListener { finish() }
        // Reported as soon as the screen is built, before the native ad has loaded.
        adsListener?.onAdsShowed(0)
        val loading = findViewById<View?>(R.id.openAd_loadingAds)
        val adLayout = LayoutInflater.from(this).inflate(R.layout.layout_native_full, null, false) as IkmWALF
        // The loading view is hidden on success and on failure alike, so it never stays up once
        // the load has answered.
        findViewById<IkmWidgetAdView?>(R.id.openAd_containerAds)?.loadAdFS(adLayout, "open_backup", object : IKShowWidgetAdListener {
            override fun onAdShowed() {
                loading?.visibility = View.GONE
            }

            override fun onAdShowFail(error: IKAdError) {
                loading?.visibility = View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroy for recreation keeps the listener, so dismissal is reported only on a real
        // close.
        if (isChangingConfigurations) return
        adsListener?.onAdsDismiss()
        // Cleared after reporting, so the dismissal is sent once.
        adsListener = null
    }
}
