/*
 * Callable wrapper returning repository.dao.getSDKReward() unchanged, suspending until it
 * completes.
 */
package com.google.ik_sdk.db

internal class GetSdkRewardLambda(
    private val repository: AdDataRepository
) {
    suspend operator fun invoke() = repository.dao.getSDKReward()
}
