/*
 * Each key carries both forms, so one button works over either channel. KEYBOARD has an empty
 * shell command and is meaningful only through the API.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.firetv

/**
 * A Fire TV key: value is the ADB shell command, valueApi the action of the local REST API.
 */
enum class FireTVButtonKeyEvent(val value: String, val valueApi: String) {
    /**
     * The ADB strings are whole shell commands: "input keyevent" followed by the Android key code.
     */
    UP("input keyevent 19", "dpad_up"),
    DOWN("input keyevent 20", "dpad_down"),
    LEFT("input keyevent 21", "dpad_left"),
    RIGHT("input keyevent 22", "dpad_right"),
    OK("input keyevent 23", "select"),
    BACK("input keyevent 4", "back"),
    HOME("input keyevent 3", "home"),
    MENU("input keyevent 82", "menu"),
    REWIND("input keyevent 89", "back"),
    FASTFORWARD("input keyevent 90", "forward"),
    PLAYPAUSE("input keyevent 85", "play"),
    SLEEP("input keyevent 223", "sleep"),
    KEYBOARD("", "keyboard")
}
