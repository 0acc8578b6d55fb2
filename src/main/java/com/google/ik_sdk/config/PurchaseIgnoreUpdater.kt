/*
 * Handles a remote config update by reparsing the purchase_user_ignore JSON list and saving it
 * through the repository on the IO dispatcher; any thrown error is captured in the returned
 * Result.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveUserBillingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the ignored purchase users again when the remote config changed them.
suspend fun purchaseIgnoreUpdater(update: ConfigUpdate): Result<Unit> =
    runCatching {
        val key = "purchase_user_ignore"
        // Updates that change other keys return early, so nothing is written when this list is
        // untouched.
        if (!update.updatedKeys.contains(key)) return@runCatching
        val raw = RemoteConfigManager.remoteConfig?.getString(key).orEmpty()
        // Malformed JSON, or the empty string from a missing config, becomes an empty list instead
        // of failing the Result.
        val items = try {
            Gson().fromJson<ArrayList<UserBillingDetail>>(raw, object : TypeToken<ArrayList<UserBillingDetail>>() {}.type) ?: arrayListOf()
        } catch (_: Exception) {
            arrayListOf()
        }
        if (items.isNotEmpty()) {
            AdDataRepository.getInstance()?.let { repo ->
                withContext(Dispatchers.IO) { SaveUserBillingAction(repo, items)() }
            }
        }
    }
