/*
 * Reads the prod_data_inter string from a JSON object and parses it into IKSdkProdInterDto. When
 * the parsed data is non-empty, it saves it through SaveInterConfigAction on the IO dispatcher.
 * Any exception thrown becomes a failed Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveInterConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class InterDataLoader(private val json: JSONObject?) {

    suspend operator fun invoke(): Result<Unit> {
        return runCatching {
            // A missing key makes getString throw, and runCatching turns that into a failure.
            val dataInter = json?.getString("prod_data_inter")
            val interData = SDKDataHolder.getObject(
                dataInter,
                IKSdkProdInterDto::class.java
            )

            if (!interData?.data.isNullOrEmpty() && interData != null) {
                // Without a repository instance, nothing is saved and the result is still success.
                val dao = AdDataRepository.getInstance() ?: return Result.success(Unit)
                withContext(Dispatchers.IO) { SaveInterConfigAction(dao, interData).invoke() }
            }

        }
    }
}
