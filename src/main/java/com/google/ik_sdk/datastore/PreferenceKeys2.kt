/*
 * Declares the typed DataStore keys that the SDK reads and writes through PreferenceStore. String
 * keys hold serialized config, long keys hold times and totals, and boolean keys hold flags. An
 * alias is the same key object, so a write through one name is seen through all its aliases.
 * Changing a key's stored name points it at a new entry and leaves the old stored data unread.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the SDK's DataStore; several names of one key point at the same entry. */
object PreferenceKeys2 {
    /**
     * The three names after this one are aliases of this key, not separate entries.
     */
    val remoteConfigData = stringPreferencesKey("ik_remote_config_data")
    val REMOTE_CONFIG_DATA = remoteConfigData
    val ALL_CONFIG = remoteConfigData
    val remoteDataCacheKey = remoteConfigData
    val cacheConfigKey = stringPreferencesKey("sdk_cache_config")
    val cacheConfig = cacheConfigKey
    val CACHE_CONFIG = cacheConfigKey
    val otherConfigKey = stringPreferencesKey("sdk_other_config")
    val otherConfigDataKey = otherConfigKey
    val maxMediationConfigKey = stringPreferencesKey("max_mediation_config")
    val maxConfigKey = maxMediationConfigKey
    val remoteVersionKey = stringPreferencesKey("sdk_remote_version")
    val remoteVersion = remoteVersionKey
    val deviceIdKey = stringPreferencesKey("sdk_device_id")

    /**
     * The two names that follow are aliases of this key.
     */
    val lastFetchTimeKey = longPreferencesKey("sdk_last_fetch_time")
    val LAST_FETCH_TIME = lastFetchTimeKey
    val key = lastFetchTimeKey
    val lastCacheTimeKey = longPreferencesKey("sdk_last_cache_time")
    val lastCacheTime = lastCacheTimeKey
    val lastUpdateTimeKey = longPreferencesKey("sdk_last_update_time")
    val lastSdkUpdateTime = lastUpdateTimeKey
    val openLocalSyncTime = longPreferencesKey("sdk_open_local_sync_time")
    val LATEST_PRELOAD_ADS = longPreferencesKey("sdk_latest_preload_ads")
    val totalRevenueKey = longPreferencesKey("sdk_total_revenue")

    /**
     * The stored name's spelling and case must stay exactly as written, or values saved under it
     * are no longer found.
     */
    val enableLoadingNclKey = booleanPreferencesKey("enable_loadingNCL")
    val cmpRequestEnableKey = booleanPreferencesKey("sdk_cmp_request_enable")
    val cmpRequestEnable = cmpRequestEnableKey
    val canRequestAdsKey = booleanPreferencesKey("sdk_can_request_ads")
    val canRequestAdKey = canRequestAdsKey
    val needRequestKey = booleanPreferencesKey("sdk_need_request_consent")
    /**
     * The Kotlin name differs from the stored name; both aliases read the same entry.
     */
    val configReadyKey = booleanPreferencesKey("sdk_bm_dm_enable")
    val bmSdkDmEnable = configReadyKey
    val firstLaunchKey = booleanPreferencesKey("sdk_first_launch")
    val syncKey = booleanPreferencesKey("sdk_topic_sync")
    val adsInitialized = booleanPreferencesKey("sdk_ads_initialized")
}
