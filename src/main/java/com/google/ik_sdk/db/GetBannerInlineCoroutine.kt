/*
 * Invoking it reads the banner-inline record through the DAO. The result is nullable, so callers
 * must handle a missing record.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto

internal class GetBannerInlineCoroutine(
    private val repository: AdDataRepository
) {

    suspend operator fun invoke(): IKSdkBannerInlineDto? {
        return repository.dao.getSDKBannerInline()
    }
}
