/*
 * Decides whether ads may be loaded or shown by combining a network check with the two purchase
 * flags in PreferUtils. It also maps ad-network name strings to AdsName. Loading needs a non-null
 * context, a connection and neither purchase flag set; showing uses the same rule without the
 * network check.
 */
package com.meltato.sdk.common.sdk_ads.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.meltato.sdk.common.sdk_ads.model.dto.AdsName

object UtilsAds {

    /**
     * Check internet connection
     */
    @JvmStatic
    fun isConnectionAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 29 (Q) and above it checks the active network's capabilities; older versions use
        // the deprecated NetworkInfo path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only cellular, Wi-Fi or Ethernet transports count. Null capabilities, as when there
            // is no active network, or any other transport fall through to false.
            capabilities?.let {
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                }
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                }
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
            false
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // The active network must be connected, connected-or-connecting and available at once;
            // no active network gives false.
            activeNetworkInfo != null && activeNetworkInfo.isConnected
                    && activeNetworkInfo.isConnectedOrConnecting
                    && activeNetworkInfo.isAvailable
        }
    }

    /**
     * Check conditions for loading ad
     */
    fun checkHasLoadAds(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            if (isConnectionAvailable(context)) {
                // Either purchase flag blocks loading; for example, buying only remove-ads, with
                // no subscription, still gives false.
                if (PreferUtils.isPurchaseRemoveAds || PreferUtils.isPurchaseSubscribeApp) {
                    false
                } else {
                    true
                }
            } else false
        }
    }

    fun checkHasShowAds(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            // Same purchase rule as checkHasLoadAds but with no connectivity check, so this can
            // return true while offline.
            if (PreferUtils.isPurchaseRemoveAds || PreferUtils.isPurchaseSubscribeApp) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Check ads
     * @return true if purchased
     */
    fun checkIsPurchase(): Boolean {
        // Needs no context and no network, unlike the two checks above.
        return PreferUtils.isPurchaseRemoveAds || PreferUtils.isPurchaseSubscribeApp
    }

    /**
     * Convert supported ad network
     * @param adsName Ad network's name
     */
    fun mapAdsName(adsName: String): AdsName {
        // Matching compares the exact value strings, so an unknown name or different casing falls
        // back to AD_MOB.
        return when (adsName) {
            AdsName.AD_MOB.value -> AdsName.AD_MOB
            AdsName.AD_FAN.value -> AdsName.AD_FAN
            AdsName.AD_IRON.value -> AdsName.AD_IRON
            AdsName.AD_MANAGER.value -> AdsName.AD_MANAGER
            AdsName.AD_MAX.value -> AdsName.AD_MAX
            else -> AdsName.AD_MOB
        }
    }

    fun isDisableShowFirstAds(): Boolean {
        // False until PreferUtils.setIsDisableShowFirstAds stores true, and always false before
        // init.
        return PreferUtils.getIsDisableShowFirstAds()
    }
}
