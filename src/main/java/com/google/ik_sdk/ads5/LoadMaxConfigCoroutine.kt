/*
 * Reads the stored config string and converts it through SDKDataHolder, using a Gson list type,
 * into AdConfigHolder.maxConfigs.
 */
package com.google.ik_sdk.ads5

import com.google.gson.reflect.TypeToken
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.IKMAXConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadMaxConfig() {
    // Any exception, including a failed cast, is swallowed and leaves maxConfigs unchanged.
    runCatching {
        AdConfigHolder.maxConfigs = SDKDataHolder.getObjectSdk(
            PreferenceStore.read(PreferenceKeys2.maxConfigKey) as String?,
            object : TypeToken<List<IKMAXConfig>>() {}.type
        ) as List<IKMAXConfig>?
    }
}
