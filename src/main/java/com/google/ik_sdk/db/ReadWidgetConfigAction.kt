/*
 * Reads the saved widget config through the repository's dao and passes its nullable result
 * through unchanged.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto

internal class ReadWidgetConfigAction(private val repository: AdDataRepository) {
    suspend operator fun invoke(): IKSdkProdWidgetDto? = repository.dao.getConfigWidget()
}
