/*
 * Holds a TV entry's image resource id and its display name.
 */
package com.welnoren.global.remote.roku.ui.screen.select_tv

data class TVItem(val icon: Int, val name: String)
