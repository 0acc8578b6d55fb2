/*
 * Parses prod_data_widget from a supplied JSONObject into IKSdkProdWidgetDto. When its data list
 * is non-empty, load saves it through SaveWidgetAction on the IO dispatcher and returns success,
 * or the caught error as a Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveWidgetAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class WidgetDataLoader(
    private val remoteData: JSONObject?
) {
    suspend fun load(): Result<Unit> = runCatching {
        val json = remoteData?.getString("prod_data_widget")
        val widgetDto = SDKDataHolder.getObject(json, IKSdkProdWidgetDto::class.java)
        val items = widgetDto?.data.orEmpty()
        // A null DTO or an empty list writes nothing, and a missing repository also skips the
        // save.
        if (items.isNotEmpty() && widgetDto != null) {
            val callback = AdDataRepository.getInstance() ?: return@runCatching
            withContext(Dispatchers.IO) {
                val action = SaveWidgetAction(callback, widgetDto)
                action.invoke()
            }
        }
    }
}
