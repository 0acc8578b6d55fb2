/*
 * Stores ad-related flags, numbers and strings in one private SharedPreferences file, reached
 * through a companion-held shared instance. init must run first to attach the file; until then
 * getters return their defaults and puts do nothing.
 */
package com.meltato.sdk.common.sdk_ads.utils

import android.content.Context
import android.content.SharedPreferences

class BaseAdsPreferences {

    private var prefs: SharedPreferences? = null

    fun getBoolean(key: String, defValue: Boolean): Boolean =
        sharedPreferences?.getBoolean(key, defValue) ?: defValue

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences?.edit()?.apply {
            putBoolean(key, value)
        }?.apply()
    }

    fun getLong(key: String, defValue: Long): Long =
        sharedPreferences?.getLong(key, defValue) ?: defValue

    fun putLong(key: String, value: Long) {
        sharedPreferences?.edit()?.apply {
            putLong(key, value)
        }?.apply()
    }

    /**
     * Gives "" instead of defValue when no file is attached, and also when the stored or default
     * value is null.
     */
    fun getString(key: String, defValue: String?): String =
        sharedPreferences?.getString(key, defValue) ?: ""

    fun putString(key: String, value: String) {
        sharedPreferences?.edit()?.apply {
            putString(key, value)
        }?.apply()
    }

    /**
     * Reads the companion's current instance rather than this object, so a reference taken before
     * init still sees the file once init runs.
     */
    val sharedPreferences: SharedPreferences? get() = instance.prefs

    companion object {
        private lateinit var instance: BaseAdsPreferences

        fun init(context: Context) {
            instance = BaseAdsPreferences()
            instance.prefs = context.getSharedPreferences("common_sdk_ads_app_sf", Context.MODE_PRIVATE)
        }

        @Synchronized
        fun getInstance(): BaseAdsPreferences {
            if (!::instance.isInitialized) {
                instance = BaseAdsPreferences()
            }
            return instance
        }
    }
}
