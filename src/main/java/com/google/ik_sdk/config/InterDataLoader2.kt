/*
 * Reads the sdk_data_inter string from the given JSON object, decodes it through SDKDataHolder
 * into IKSdkInterDto, and stores it with SaveInterCoroutine on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveInterCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class InterDataLoader2(private val jsonData: JSONObject?) {

    suspend operator fun invoke() {
        // A missing key makes getString throw JSONException, and runCatching swallows that and any
        // save failure, leaving stored data unchanged.
        runCatching {
            val interDto = SDKDataHolder.getObjectSdk(
                jsonData?.getString("sdk_data_inter"),
                IKSdkInterDto::class.java
            )
            interDto?.let {
                withContext(Dispatchers.IO) { SaveInterCoroutine(AdDataRepository.instance ?: return@withContext, it)() }
            }
        }
    }

}
