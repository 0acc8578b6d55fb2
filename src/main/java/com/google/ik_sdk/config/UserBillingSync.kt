/*
 * Takes the default config JSON, parses its purchase_user_ignore array of billing details with
 * Gson and saves a non-empty list through the repository; errors become a failed Result.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveUserBillingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Reads the ignored purchase users from the default config and stores them on the IO dispatcher.
suspend fun userBillingSync(json: JSONObject?): Result<Unit> =
    runCatching {
        // A null JSON gives an empty string, but an absent key makes getString throw and fails the
        // Result.
        val purchaseIgnoreStr = json?.getString("purchase_user_ignore") ?: ""
        val list = try {
            Gson().fromJson<ArrayList<UserBillingDetail>>(purchaseIgnoreStr, object : TypeToken<ArrayList<UserBillingDetail>>() {}.type)
                ?: arrayListOf()
        } catch (_: Exception) {
            arrayListOf()
        }
        // An empty or unparsable list skips the repository entirely.
        if (list.isNotEmpty()) {
            AdDataRepository.getInstance()?.let { repo ->
                withContext(Dispatchers.IO) { SaveUserBillingAction(repo, list)() }
            }
        }
    }
