package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Config of the first ad shown at start: its format and network, the backup format and the
 * time limits of the splash.
 */
@Entity(tableName = "ik_prod_first_config")
data class IKSdkFirstAdDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    var adFormat: String? = null,
    var adNetwork: String? = null,
    var backupAdFormat: String? = null,
    var backupAdEnable: Boolean? = null,
    var timeOut: Long? = null,
    var timeExtend: Long? = null,
    var timeReload: Long? = null,
    var timeOutSoon: Long? = null,
    var timeOutWaitLoading: Long? = null,
    var enableTimeOutWaitLoading: Boolean? = null,
    var disableAd: Boolean? = null,
    var disableDataLocal: Boolean? = null,
    var enableBid: Boolean? = null
)
