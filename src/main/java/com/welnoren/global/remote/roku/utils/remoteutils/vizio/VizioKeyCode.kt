/*
 * Each key is a pair of code set and code. Keys in one set, such as 3 for the arrows and SELECT or
 * 5 for volume, differ only in code, so both numbers must match.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio

/**
 * SmartCast key: the code set and the code within it, as the TV's key_command takes them.
 */
enum class VizioKeyCode(val codeSet: Int, val code: Int) {
    UP(3, 8),
    DOWN(3, 0),
    LEFT(3, 1),
    RIGHT(3, 7),
    SELECT(3, 2),
    BACK(4, 0),
    MENU(4, 8),
    HOME(4, 15),
    VOL_DOWN(5, 0),
    VOL_UP(5, 1),
    MUTE_TOGGLE(5, 4),
    CHANNEL_DOWN(8, 0),
    CHANNEL_UP(8, 1),
    POWER_TOGGLE(11, 2)
}
