package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-screen config of the widget placements.
 */
@Entity(tableName = "ik_prod_widget_config")
data class IKSdkProdWidgetDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    var label: String? = null,
    var data: List<IKSdkProdWidgetDetailDto>? = null
)
