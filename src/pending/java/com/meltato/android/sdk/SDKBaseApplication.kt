/*
 * Sets up the application's ad SDK state when the process starts. onCreate stores the instance for
 * static lookup, records the current network type, and registers a connectivity callback so the
 * network state in AppLifecycleState can be kept current. On API 28 and newer it also gives
 * WebView a separate data directory in processes other than the main one. Subclasses must supply
 * configIAPData, and by default reward ads are turned off.
 */
package com.meltato.android.sdk

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.webkit.WebView

import com.bmik.android.sdk.listener.keep.SDKIAPProductIDProvider

import com.meltato.android.sdk.model.dto.SDKNetworkType
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.AppLifecycleState
import com.google.sdk_bmik.AdsLogger
import com.google.sdk_bmik.AdsSdkApplication
import com.google.sdk_bmik.NetworkStateCallback

abstract class SDKBaseApplication : AdsSdkApplication() {

    companion object {
        /**
         * Only assigned in onCreate, so it is unset until the Application is created.
         */
        private lateinit var instance: SDKBaseApplication

        /**
         * Returns null both before onCreate has run and when reading applicationContext throws.
         */
        fun context(): Context? {
            try {
                return getInstance()?.applicationContext
            } catch (any: Exception) {
                return null
            }
        }

        @Synchronized
        fun getInstance(): SDKBaseApplication? {
            // Checking isInitialized first means callers get null instead of an
            // UninitializedPropertyAccessException.
            return if (::instance.isInitialized) instance else null
        }
    }

    val context : Context
        get() = applicationContext

    override fun enableRewardAd() : Boolean {
        return false
    }

    abstract override fun configIAPData(): SDKIAPProductIDProvider

    override fun onCreate() {
        // The instance is assigned before super.onCreate, so code run by the parent's onCreate can
        // already reach getInstance.
        instance = this
        super.onCreate()
        AdsLogger.log("ikm_sdk SDK version: 2.6.703-beta")
        //Gán state mạng
        AppLifecycleState.networkType = IkmSdkUtils.isInternetAvailable(applicationContext)
        AppLifecycleState.isNetworkAvailable = AppLifecycleState.networkType != SDKNetworkType.NotConnect
        //Đăng ký bắt sự kiện mạng
        AppLifecycleState.connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        AppLifecycleState.networkCallback = NetworkStateCallback(context)
        // Failures while registering are swallowed, so startup goes on without live network
        // updates.
        runCatching {
            // registerDefaultNetworkCallback only exists from API 24, so older devices register a
            // request for cellular, Wi-Fi or Ethernet networks that have internet capability.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val request =
                    NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
                AppLifecycleState.networkCallback?.let {
                    AppLifecycleState.connectivityManager?.registerNetworkCallback(request, it)
                }
            } else {
                AppLifecycleState.networkCallback?.let {
                    AppLifecycleState.connectivityManager?.registerDefaultNetworkCallback(
                        it
                    )
                }
            }
        }
        runCatching {
            // From API 28, WebView cannot share one data directory across processes. A process
            // whose name differs from the package name is a secondary process, so it gets its own
            // directory suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                if (processName != null && packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
    }
}
