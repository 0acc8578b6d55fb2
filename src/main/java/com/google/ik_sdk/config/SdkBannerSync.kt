/*
 * Parses the sdk_data_banner entry of a config JSON into a banner DTO and saves it through the
 * repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun sdkBannerSync(json: JSONObject?): Result<Unit> =
    runCatching {
        // JSONObject.getString throws when the key is absent, so that case ends as a failed
        // Result.
        val bannerObj = SDKDataHolder.getObjectSdk(json?.getString("sdk_data_banner"), IKSdkBannerDto::class.java)
        bannerObj?.let { banner ->
            AdDataRepository.getInstance()?.let { repo ->
                withContext(Dispatchers.IO) { SaveBannerAction(repo, banner)() }
            }
        }
    }
