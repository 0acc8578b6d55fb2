/*
 * type is the ACTION string itself, so each constant's name and value are identical.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio

/**
 * The ACTION of a SmartCast key command.
 */
enum class VizioKeyCommandAction(val type: String) {
    KEYDOWN("KEYDOWN"),
    KEYUP("KEYUP"),
    KEYPRESS("KEYPRESS")
}
