package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-screen config of the inter placements.
 */
@Entity(tableName = "ik_prod_inter_config")
data class IKSdkProdInterDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    var label: String? = null,
    var data: List<IKSdkProdInterDetailDto>? = null
)
