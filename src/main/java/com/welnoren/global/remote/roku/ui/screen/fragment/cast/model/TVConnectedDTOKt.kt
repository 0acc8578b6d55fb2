/*
 * Defines a default TV entry and a mapping from the display model to the TVConnected database
 * model.
 */
@file:JvmName("TVConnectedDTOKt")

package com.welnoren.global.remote.roku.ui.screen.fragment.cast.model

import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch
import com.welnoren.global.remote.roku.data.db.model.TVConnected

/**
 * Has id -1, empty name and position, no connectable device or branch, and TypeConnect.NEW.
 */
val dummyData: TVConnectedDTO = TVConnectedDTO(
    nameDevice = "",
    position = "",
    type = TVBranch.OTHER,
    connectableDevice = null,
    nameBranch = null,
    id = -1,
    typeConnect = TypeConnect.NEW
)

/**
 * typeConnect, isEditable and isActive are not passed to the entity.
 */
fun TVConnectedDTO.toEntity() = TVConnected(nameDevice, position, type, connectableDevice, nameBranch, id)
