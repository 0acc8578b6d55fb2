package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A network adapter kept locally for the open ad, valid until validDate.
 */
@Entity(tableName = "ik_sdk_data_o_lc")
class IKSdkDataOpLocalDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    var validDate: String = ""
) : IKAdapterDto()
