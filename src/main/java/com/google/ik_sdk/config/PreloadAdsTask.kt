/*
 * Turns a JSON list of open-ad entries into saved repository rows on the IO dispatcher, then
 * records the save time under LATEST_PRELOAD_ADS; parse failures and empty results stop before
 * anything is saved.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.ClearOpenDefaultCoroutine
import com.google.ik_sdk.db.SaveOpenDefaultsAction
import com.dortalor.android.sdk.core.OenDataLocalTypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreloadAdsTask {
    suspend operator fun invoke() {
        val raw = "".trim()
        // The text "empty" clears the stored open-ad defaults instead and returns without writing
        // the timestamp.
        if (raw == "empty") {
            AdDataRepository.getInstance()?.let { repo ->
                withContext(Dispatchers.IO) { ClearOpenDefaultCoroutine(repo).invoke() }
            }
            return
        }
        var parsedList = ArrayList<IKSdkDataOpLocalDto>()
        // Any parse exception, or a result that is not an ArrayList, leaves the list empty, so bad
        // input ends at the check below.
        runCatching { parsedList = SDKDataHolder.getObjectSdk(
            raw, OenDataLocalTypeToken().type
        ) as? ArrayList<IKSdkDataOpLocalDto> ?: arrayListOf() }

        if (parsedList.isEmpty()) return

        AdDataRepository.getInstance()?.let { repo ->
            withContext(Dispatchers.IO) { SaveOpenDefaultsAction(repo, parsedList).invoke() }
        }
        // Written even when no repository instance exists and the save was skipped.
        PreferenceStore.write(
            PreferenceKeys2.LATEST_PRELOAD_ADS,
            System.currentTimeMillis()
        )
    }
}
