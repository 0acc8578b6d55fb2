/*
 * Replaces the stored widget configuration by deleting the old rows, caching the DTO with a
 * timestamp and inserting it.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto

class SaveWidgetAction(
    private val repository: AdDataRepository,
    private val widgetDto: IKSdkProdWidgetDto
) {
    suspend operator fun invoke() {
        repository.dao.deleteAllConfigWidget()
        // The stamp lets fetchCached skip the database for five minutes.
        runCatching {
            PairCache.widgetCache = Pair(System.currentTimeMillis(), widgetDto)
        }
        repository.dao.insertConfigWidget(widgetDto)
    }
}
