package com.welnoren.global.remote.roku.ui.screen.howty

/**
 * One question of the FAQ list; isExpanded is toggled by a tap on its row.
 */
data class FaqDTO(val title: String, val description: String, var isExpanded: Boolean = false)
