/*
 * Callable wrapper returning repository.dao.getSDKOpen() unchanged, suspending until it completes.
 */
package com.google.ik_sdk.db

internal class GetSdkOpenLambda(
    private val repository: AdDataRepository
) {
    suspend operator fun invoke() = repository.dao.getSDKOpen()
}
