/*
 * Handles a live remote config update. Only when "sdk_data_ncl" changed does it parse that value
 * into an IKSdkCustomNCLDto and save it with SaveCustomNclAction on the IO dispatcher. Any
 * exception ends up in the returned Result instead of being thrown.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveCustomNclAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun configUpdateLambda(it: ConfigUpdate): Result<Unit> = runCatching {
    if (it.updatedKeys.contains("sdk_data_ncl")) {
        val json = RemoteConfigManager.remoteConfig?.getString("sdk_data_ncl")
        val obj = SDKDataHolder.getObject(json, IKSdkCustomNCLDto::class.java)
        val data = obj?.data
        // A missing, unparsable or empty payload ends the update without writing anything.
        if (data.isNullOrEmpty()) return@runCatching
        val dao = AdDataRepository.getInstance()
        if(obj != null && dao != null) {
            withContext(Dispatchers.IO) {
                SaveCustomNclAction(dao, obj)()
            }
        }
    }
}
