/*
 * Reads the saved reward config through the repository's dao and passes its nullable result
 * through unchanged.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto

internal class ReadRewardConfigAction(private val repository: AdDataRepository) {
    suspend operator fun invoke(): IKSdkProdRewardDto? = repository.dao.getConfigReward()
}
