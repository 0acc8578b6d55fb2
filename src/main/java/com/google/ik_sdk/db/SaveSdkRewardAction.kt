package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto

internal class SaveSdkRewardAction(
    private val repository: AdDataRepository,
    private val rewardDto: IKSdkRewardDto,
) {
    suspend operator fun invoke() {
        // Old rows are deleted before the insert, so only this dto remains stored.
        repository.dao.deleteAllSDKReward()
        // Keep an in-memory copy stamped with the time it was saved.
        runCatching { PairCache.sdkRewardCache = Pair(System.currentTimeMillis(), rewardDto) }
        repository.dao.insertSDKReward(rewardDto)
    }
}
