package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-screen config of the reward placements.
 */
@Entity(tableName = "ik_prod_reward_config")
data class IKSdkProdRewardDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    var label: String? = null,
    var data: List<IKSdkProdRewardDetailDto>? = null
)
