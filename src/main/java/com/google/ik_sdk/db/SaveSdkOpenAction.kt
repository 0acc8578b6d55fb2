package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto

internal class SaveSdkOpenAction(
    private val repository: AdDataRepository,
    private val openDto: IKSdkOpenDto,
) {
    suspend operator fun invoke() {
        // Old rows are deleted before the insert, so only this dto remains stored.
        repository.dao.deleteAllSDKOpen()
        // Keep an in-memory copy stamped with the time it was saved.
        runCatching { PairCache.sdkOpenCache = Pair(System.currentTimeMillis(), openDto) }
        repository.dao.insertSDKOpen(openDto)
    }
}
