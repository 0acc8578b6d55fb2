/*
 * Loads the purchase_user_ignore Remote Config value as a JSON list of UserBillingDetail and saves
 * it through SaveUserBillingAction on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveUserBillingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseIgnoreUserLoader {

    suspend operator fun invoke() {
        runCatching {
            val jsonString = RemoteConfigManager.remoteConfig?.getString("purchase_user_ignore") ?: ""
            // Malformed JSON and a null Gson result both become an empty list instead of an error.
            val usersString: ArrayList<UserBillingDetail> = try {
                Gson().fromJson(jsonString, object : TypeToken<ArrayList<UserBillingDetail>>() {}.type) ?: arrayListOf()
            } catch (e: Exception) {
                ArrayList()
            }

            // An empty list skips the save, so stored users stay as they are when the config
            // supplies none.
            if (usersString.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    SaveUserBillingAction(AdDataRepository.instance ?: return@withContext, usersString)()
                }
            }
        }
    }

}
