package com.google.ik_sdk.config

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto

/**
 * Process-wide holder for parsed ad configuration, shared by the config tasks.
 */
internal object AdConfigStore {

    var isConfigReady = false
    var configJson = ""

    // Only a non-empty map replaces the current one.
    var configMap: HashMap<String, IKRemoteConfigValue>? = hashMapOf()
        set(value) {
            // Null or empty input is ignored, so an empty fetch keeps the previous map.
            if (!value.isNullOrEmpty()) field = value
        }

    var backupAdConfig: IKSdkBackupAdDto? = null

    /**
     * One adapter setting per ad format, null until assigned.
     */
    var adapterInterstitial: IKAdapterDto? = null
    var adapterReward: IKAdapterDto? = null
    var adapterBanner: IKAdapterDto? = null
    var adapterNative: IKAdapterDto? = null
    var adapterAppOpen: IKAdapterDto? = null
    var adapterRewardInterstitial: IKAdapterDto? = null
    var adapterMrec: IKAdapterDto? = null
    var adapterCollapsible: IKAdapterDto? = null
    var adapterBannerInline: IKAdapterDto? = null
}
