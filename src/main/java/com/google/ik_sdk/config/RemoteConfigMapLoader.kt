/*
 * Returns RemoteConfigManager.cache if it is non-empty, else a fresh map that wraps each
 * IKFirebaseRemote.remoteConfigData value in IKRemoteConfigValue.
 */
package com.google.ik_sdk.config

import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

internal object RemoteConfigMapLoader {
    suspend fun load(): Map<String, IKRemoteConfigValue> {
        if (RemoteConfigManager.cache.isEmpty()) {
            // This map is not written back to the cache, so it is rebuilt on each call while the
            // cache is empty.
            val map = HashMap<String, IKRemoteConfigValue>()
            val items = IKFirebaseRemote.remoteConfigData
            items.forEach { (keySdk, value) -> map[keySdk] = IKRemoteConfigValue(value = value) }
            return map
        } else {
            return RemoteConfigManager.cache
        }
    }
}
