/*
 * Parses the banner-collapse entry of the given JSON into a DTO and saves it through the
 * repository on the IO dispatcher, wrapping the outcome in a Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerCollapseAction

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class BannerCollapseSyncJob(private val configJson: JSONObject?) {

    suspend fun run(): Result<Unit> {
        return try {
            // A missing key makes getString throw, which the outer catch returns as a failure; a
            // null configJson instead passes null on to the parser.
            val raw = configJson?.getString("sdk_data_bn_cl")
            val collapse = SDKDataHolder.getObjectSdk(raw, IKSdkBannerCollapseDto::class.java)
            if (collapse != null) {
                AdDataRepository.getInstance()?.let { repo ->
                    withContext(Dispatchers.IO) { SaveBannerCollapseAction(repo, collapse)() }
                }
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
