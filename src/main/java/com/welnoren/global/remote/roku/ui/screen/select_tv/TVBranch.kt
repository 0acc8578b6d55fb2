/*
 * Only the name is stored, so declaration order does not matter to saved rows, but a renamed
 * constant no longer matches names saved before the rename.
 */
package com.welnoren.global.remote.roku.ui.screen.select_tv

/**
 * The TV brands the app knows; saved by name in the TV database (TVConverter).
 */
enum class TVBranch {
    ACER, ANDROID_TV, ASUS, BBK, BEKO, CHALLENGER, CHROME_CAST, COM_CAST, DELL, DEXP, ELEMENT,
    FIRE_TV, FUJITSU, HISENSE, HITACHI, INSIGNIA, LG, PANASONIC, PHILCO, PHILIPS, RCA, RUBIN, ROKU,
    SAMSUNG, SANYO, SHARP, SONY, TCL, TELEFUNKEN, TOSHIBA, VEON, VESTEL, VIZIO, OTHER
}
