/*
 * Parses the sdk_data_ncl string from a JSON object as IKSdkCustomNCLDto. When its data is
 * non-empty, it stores it through SaveCustomNclAction on the IO dispatcher. Exceptions, including
 * a missing key, are returned as a failed Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveCustomNclAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class NclDataLoader(private val json: JSONObject?) {

    suspend operator fun invoke(): Result<Unit> {
        return runCatching {

            val customData = json?.getString("sdk_data_ncl")
            val data = SDKDataHolder.getObject(
                customData,
                IKSdkCustomNCLDto::class.java
            )

            if (!data?.data.isNullOrEmpty() && data != null) {
                // If no repository instance exists, the loader returns success without saving.
                val dao = AdDataRepository.getInstance() ?: return Result.success(Unit)
                withContext(Dispatchers.IO) { SaveCustomNclAction(dao, data).invoke() }

            }
        }
    }

}
