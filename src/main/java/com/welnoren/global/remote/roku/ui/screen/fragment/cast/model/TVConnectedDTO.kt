/*
 * Holds one TV entry for display, with mutable isEditable and isActive flags that both default to
 * false.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.model

import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch

data class TVConnectedDTO(
    val nameDevice: String,
    val position: String,
    val type: TVBranch,
    val connectableDevice: String?,
    val nameBranch: String?,
    val id: Int,
    val typeConnect: TypeConnect,
    var isEditable: Boolean = false,
    var isActive: Boolean = false
)
