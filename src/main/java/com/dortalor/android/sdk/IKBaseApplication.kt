/*
 * Supplies an abstract Application base that stores itself as a process-wide instance when
 * created, then prepares network tracking and WebView storage. onCreate sets the instance before
 * calling the parent, so code run by the parent's onCreate can already reach it through
 * getInstance or context. Network state goes into ActivityLockRegistry: first the starting network
 * type and connected flag, then a connectivity manager with a NetworkStateCallback registered on
 * it. Subclasses must supply configIAPData, and reward ads stay disabled unless enableRewardAd is
 * overridden.
 */
package com.dortalor.android.sdk

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.webkit.WebView
import com.dortalor.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.google.ik_sdk.config.SdkBaseApplication
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.config2.NetworkStateCallback
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.dortalor.android.sdk.data.dto.pub.SDKNetworkType

/**
 * Base Application class of the SDK.
 */
abstract class IKBaseApplication : SdkBaseApplication() {

    val context: Context
        get() = applicationContext

    override fun enableRewardAd(): Boolean = false

    // ***require***
    override abstract fun configIAPData(): SDKIAPProductIDProvider // Set product id for sub or inapp

    companion object {

        /**
         * Set only in onCreate, so it stays null until the application has been created.
         */
        @get:JvmName("instance")
        var instance: IKBaseApplication? = null
            private set

        @Synchronized
        @JvmStatic
        fun getInstance(): IKBaseApplication? {
            return instance ?: return null
        }

        /**
         * Gives null instead of throwing when no instance exists yet or the lookup fails.
         */
        fun context(): Context? {
            return try {
                getInstance()?.applicationContext
            } catch (ignored: Exception) {
                null
            }
        }
    }

    override fun onCreate() {
        instance = this
        super.onCreate()
        TraceLog.i("IKSdkVersion", "3.0.060-beta-roku-universal-release")

        val appContext = this.context

        // 1. Network state and connectivity callback setup
        ActivityLockRegistry.networkType = PremiumChecker.networkType(appContext)
        // Any network type other than NotConnect counts as connected.
        ActivityLockRegistry.isConnected = ActivityLockRegistry.networkType != SDKNetworkType.NotConnect

        ActivityLockRegistry.connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ActivityLockRegistry.networkCallback = NetworkStateCallback()

        // Any failure here is swallowed, so startup goes on without network tracking.
        runCatching {
            // registerDefaultNetworkCallback needs API 24, so older devices register an explicit
            // request for internet over cellular, Wi-Fi or Ethernet instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
                ActivityLockRegistry.networkCallback?.let { cb ->
                    ActivityLockRegistry.connectivityManager?.registerNetworkCallback(request, cb)
                }
            } else {
                ActivityLockRegistry.networkCallback?.let { cb ->
                    ActivityLockRegistry.connectivityManager?.registerDefaultNetworkCallback(cb)
                }
            }
        }

        // 2. Give WebView a separate data directory in processes other than the main one
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Since API 28 WebView cannot share one data directory between processes, so a
                // process named differently from the package gets a suffix of its own name.
                Application.getProcessName()?.let { procName ->
                    if (packageName != procName) {
                        WebView.setDataDirectorySuffix(procName)
                    }
                }
            }
        }
    }
}
