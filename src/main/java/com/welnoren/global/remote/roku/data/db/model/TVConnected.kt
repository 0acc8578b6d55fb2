/*
 * Row type for a saved TV, plus its mapping to the UI model; every row converted by toDTO is
 * marked CONNECTED, since it comes from the saved table.
 */
package com.welnoren.global.remote.roku.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TypeConnect
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch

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

fun TVConnected.toDTO(): TVConnectedDTO = TVConnectedDTO(
    nameDevice = this.nameDevice,
    position = this.position,
    type = this.type,
    connectableDevice = this.connectableDevice,
    nameBranch = this.nameBranch,
    id = this.id,
    typeConnect = TypeConnect.CONNECTED
)
