package com.welnoren.global.remote.roku.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import ax.bx.cx.com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch

@Entity(tableName = "tv_connected_table")
data class TVConnected(
    val nameDevice: String,
    val position: String,
    val type: TVBranch,
    val connectableDevice: String?,
    val nameBranch : String?,
    @PrimaryKey(autoGenerate = true)
    val  id: Int = 0
)
