/*
 * Callable wrapper returning repository.dao.getSDKInter() unchanged, suspending until it
 * completes.
 */
package com.google.ik_sdk.db

internal class GetSdkInterLambda(
    private val repository: AdDataRepository
) {
    suspend operator fun invoke() = repository.dao.getSDKInter()
}
