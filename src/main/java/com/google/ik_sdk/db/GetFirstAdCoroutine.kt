/*
 * Invoking it reads the first-ad record through the DAO. The result is nullable, so callers must
 * handle a missing record.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto

internal class GetFirstAdCoroutine(
    private val repository: AdDataRepository
) {

    suspend operator fun invoke(): IKSdkFirstAdDto? {
        return repository.dao.getSDKFirstAd()
    }
}
