/*
 * Exposes fixed preference keys as typed properties and accessors, and nearly all of them go
 * through BaseAdsPreferences.getInstance(), so they fall back to defaults until init has attached
 * the file. The two purchase flags feed the load and show checks in UtilsAds. The cache time, the
 * cached and backup ad config JSON, the other config JSON and the first-ad settings are stored as
 * plain values. Only the block-time pair uses its own "KEY_APP" file through the Context passed
 * in, so it works without init.
 */
package com.meltato.sdk.common.sdk_ads.utils

import android.content.Context

object PreferUtils {
    var isPurchaseSubscribeApp: Boolean
        get() {
            return BaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE",
                false
            )
        }
        set(subscribed) {
            BaseAdsPreferences.getInstance().putBoolean("KEY_APP_PURCHASE", subscribed)
        }

    var isPurchaseRemoveAds: Boolean
        get() {
            return BaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
        }
        set(subscribed) {
            BaseAdsPreferences.getInstance().putBoolean("KEY_APP_REMOVE_ADS", subscribed)
        }

    var cacheTime: Long
        get() {
            // Returns -1 when nothing is stored or no file is attached.
            return BaseAdsPreferences.getInstance().getLong("CACHE_ADS_TIME", -1)
        }
        set(time) {
            BaseAdsPreferences.getInstance().putLong("CACHE_ADS_TIME", time)
        }

    var cacheDto: String
        get() {
            return BaseAdsPreferences.getInstance().getString("CACHE_ADS_DTO", "")
        }
        set(time) {
            BaseAdsPreferences.getInstance().putString("CACHE_ADS_DTO", time)
        }

    fun setFirstAdsType(type: String) {
        BaseAdsPreferences.getInstance().putString("FIRST_ADS_TYPE", type)
    }

    fun getFirstAdsType(defaultType: String): String {
        // Returns defaultType only when the file is attached and has no value for the key; without
        // init the result is "".
        return BaseAdsPreferences.getInstance().getString("FIRST_ADS_TYPE", defaultType)
    }

    /**
     * Writes any key the caller chooses into the same file, so passing one of the fixed key names
     * here overwrites that setting.
     */
    fun putBoolean(key: String, value: Boolean) {
        BaseAdsPreferences.getInstance().putBoolean(key, value)
    }
    fun setTimeBlockShowAds(mContext: Context, time: Long) {
        val editor =
            mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE).edit()
        editor.putLong("BLOCK_TIME_FILL_ADS", time)
        editor.apply()
    }

    fun getTimeBlockShowAds(mContext: Context, startTime: Long): Long {
        val pre = mContext.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE)
        // startTime comes back when no block time has been stored yet in the "KEY_APP" file.
        return pre?.getLong("BLOCK_TIME_FILL_ADS", startTime) ?: startTime
    }

    var backUpFullAdsDto: String
        get() {
            return BaseAdsPreferences.getInstance().getString("BACKUP_FULL_ADS_DTO", "")
        }
        set(adsConfigJson) {
            BaseAdsPreferences.getInstance().putString("BACKUP_FULL_ADS_DTO", adsConfigJson)
        }

    fun getIsDisableShowFirstAds(): Boolean {
        return BaseAdsPreferences.getInstance().getBoolean("ADS_KEY_DISABLE_SHOW_FIRST_ADS", false)
    }

    fun setIsDisableShowFirstAds(disable: Boolean) {
        BaseAdsPreferences.getInstance().putBoolean("ADS_KEY_DISABLE_SHOW_FIRST_ADS", disable)
    }

    var otherConfigData: String
        get() {
            return BaseAdsPreferences.getInstance().getString("KEY_OTHER_CONFIG_DATA", "")
        }
        set(otherConfigJson) {
            BaseAdsPreferences.getInstance().putString("KEY_OTHER_CONFIG_DATA", otherConfigJson)
        }

    /**
     * Ad-type switches that a successful remote config fetch turns on.
     */
    fun setKeyInterAndNativeAdsStatus(enabled: Boolean) {
        BaseAdsPreferences.getInstance().putBoolean("KEY_INTER_AND_NATIVE_ADS_STATUS", enabled)
    }

    /**
     * These status setters only write; this object has no getter for the three status keys, so a
     * reader must call BaseAdsPreferences with the same key names.
     */
    fun setKeyBannerAdsStatus(enabled: Boolean) {
        BaseAdsPreferences.getInstance().putBoolean("KEY_BANNER_ADS_STATUS", enabled)
    }

    fun setKeyInterAdsStatus(enabled: Boolean) {
        BaseAdsPreferences.getInstance().putBoolean("KEY_INTER_ADS_STATUS", enabled)
    }
}
