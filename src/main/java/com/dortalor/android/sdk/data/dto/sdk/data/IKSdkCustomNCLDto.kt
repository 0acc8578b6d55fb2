package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-screen config of the custom native layouts.
 */
@Entity(tableName = "ik_sdk_custom_ncl_config")
data class IKSdkCustomNCLDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    var label: String? = null,
    var data: List<IKSdkCustomNCLDetailDto>? = null
)
