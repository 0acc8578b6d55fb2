package com.dortalor.android.sdk.data.dto.sdk

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

/**
 * One adapter per full-screen and widget format, kept in the ik_sdk_gk table.
 */
@Entity(tableName = "ik_sdk_gk")
data class IKGkAdDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int? = null,
    var inter: IKAdapterDto? = null,
    var banner: IKAdapterDto? = null,
    var native: IKAdapterDto? = null,
    var open: IKAdapterDto? = null,
    var reward: IKAdapterDto? = null
)
