/*
 * Answers the engine's purchase and device questions from system services, the consent SDK and
 * ActivityLockRegistry. A lookup that throws or finds nothing returns a neutral value, such as
 * NotConnect, 0 or an empty string, so callers do not have to handle errors. isNetworkAvailable
 * reads a cached flag, while networkType asks ConnectivityManager on every call.
 */
package com.google.ik_sdk.config2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.IKSdkConnectInterface
import com.dortalor.android.sdk.data.dto.pub.SDKNetworkType
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.ik_sdk.billing.ConsentChecker
import java.util.Locale

/**
 * The engine's purchase gate. Named after the check it makes, it answers whether ads may run:
 * true unless a purchase that removes ads is on record (offline and unpaid: true).
 * It also answers the device questions the engine asks: network, country, version, consent.
 */
object PremiumChecker {
    suspend fun isPremium(): Boolean = !ConsentChecker.isRemoveAdsPurchased()

    /** Whether the app turned its in-app purchases on. */
    fun isEnabled(): Boolean = IKBaseApplication.getInstance()?.configIAPData()?.enableIAPFunction == true

    /**
     * A null context gives null; otherwise the value is Settings.Secure.ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    /**
     * Does not query the system, so the answer is only as fresh as the last network callback that
     * set the flag.
     */
    fun isNetworkAvailable(): Boolean = ActivityLockRegistry.isConnected

    fun networkType(context: Context): SDKNetworkType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return SDKNetworkType.NotConnect
        // A null active network, or a call that throws, gives NotConnect.
        val caps = runCatching { cm.getNetworkCapabilities(cm.activeNetwork) }.getOrNull()
            ?: return SDKNetworkType.NotConnect
        // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular counts as
        // Wi-Fi; any other transport, such as Ethernet, gives TypeOther.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> SDKNetworkType.TypeWifi
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> SDKNetworkType.TypeMobileData
            else -> SDKNetworkType.TypeOther
        }
    }

    /** The SIM's or network's country, else the locale's; "" when none is known. */
    fun countryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The order is SIM, then network, then locale, and case is kept as each source gives it.
        // Example: an empty SIM value and "vn" from the network give "vn".
        return listOfNotNull(tm?.simCountryIso, tm?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { it.isNotBlank() }.orEmpty()
    }

    /** A region the topics cannot name: blank or the unknown marker. */
    fun isSpecialRegion(regionCode: String): Boolean = regionCode.isBlank() || regionCode == "ik_ukn"

    /**
     * A null context or a failed package lookup gives 0.
     */
    fun getVersionCode(context: Context?): Long {
        val ctx = context ?: return 0L
        return runCatching {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            // From API 28 longVersionCode is read, which also holds the major version in its high
            // bits; older devices give the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode
            else @Suppress("DEPRECATION") info.versionCode.toLong()
        }.getOrDefault(0L)
    }

    /** The app's own message topic: one per installed version. */
    fun topicId(context: Context): Long = getVersionCode(context)

    /** Whether the maker's SDK service is installed on the device. */
    fun isServiceAvailable(packageManager: PackageManager): Boolean {
        // The intent's action is the interface's class name, and its package is the interface's
        // Java package name; any matching service counts as installed.
        val intent = Intent(IKSdkConnectInterface::class.java.name)
        IKSdkConnectInterface::class.java.`package`?.let { intent.setPackage(it.name) }
        return packageManager.queryIntentServices(intent, 0).isNotEmpty()
    }

    /** Consent must be asked while its status is unknown or required. */
    fun isConsentRequestNeeded(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).consentStatus.let {
            // OBTAINED and NOT_REQUIRED need no form; UNKNOWN is also counted as needing one,
            // because the status stays unknown until consent info has been updated.
            it == ConsentInformation.ConsentStatus.UNKNOWN || it == ConsentInformation.ConsentStatus.REQUIRED
        }
}
