package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-screen config of the open placements.
 */
@Entity(tableName = "ik_prod_open_config")
data class IKSdkProdOpenDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    var label: String? = null,
    var data: List<IKSdkProdOpenDetailDto>? = null
)
