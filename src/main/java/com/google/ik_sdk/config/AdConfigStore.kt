package com.google.ik_sdk.config

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import com.google.gson.Gson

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

    /** The "other_config_data" object as config values: text as it is, anything else as its JSON. */
    fun toConfigValues(map: Map<String, Any?>?): HashMap<String, IKRemoteConfigValue>? =
        map?.mapValuesTo(HashMap()) { (_, v) -> IKRemoteConfigValue(if (v is String) v else Gson().toJson(v)) }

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

/** A backup adapter's one ad unit. */
internal val IKAdapterDto.single: IKAdUnitDto?
    get() = adData?.firstOrNull()
