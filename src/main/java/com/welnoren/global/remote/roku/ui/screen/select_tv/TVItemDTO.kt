/*
 * Pairs a TV entry with a mutable tick flag that marks it as chosen.
 */
package com.welnoren.global.remote.roku.ui.screen.select_tv

data class TVItemDTO(val tvItem: TVItem, var isTick: Boolean)
