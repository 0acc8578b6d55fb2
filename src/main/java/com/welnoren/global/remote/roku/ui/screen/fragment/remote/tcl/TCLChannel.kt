/*
 * Pairs a TCL key code with a display name and the drawable resource id used as its icon.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLKeyCode

data class TCLChannel(val id: TCLKeyCode, val name: String, val icon: Int)
