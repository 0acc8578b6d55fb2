/*
 * Callable wrapper returning repository.dao.getSDKNative() unchanged, suspending until it
 * completes.
 */
package com.google.ik_sdk.db

internal class GetSdkNativeLambda(
    private val repository: AdDataRepository
) {
    suspend operator fun invoke() = repository.dao.getSDKNative()
}
