/*
 * Turns the prod_data_open string of the given JSON into an IKSdkProdOpenDto and, when its data is
 * non-empty and a repository instance exists, saves it with SaveOpenConfigAction on the IO
 * dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveOpenConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Parses `prod_data_open` from [prodData] and saves it when it has data.
 */
internal class ProdOpenDataJob(private val prodData: JSONObject?) {

    suspend fun run() {
        // Any exception, such as getString on a missing key, a failed parse or a failed save, is
        // discarded and run simply returns.
        runCatching {
            val string = prodData?.getString("prod_data_open")
            val dto = SDKDataHolder.getObject(string, IKSdkProdOpenDto::class.java)
            if (!dto?.data.isNullOrEmpty() && dto != null) {
                val h = AdDataRepository.getInstance()
                if (h != null) {
                    withContext(Dispatchers.IO) {
                        SaveOpenConfigAction(h, dto)()
                    }
                }
            }
        }
    }
}
