/*
 * Collects fixed action strings for navigation keys and media controls, which fit the string
 * action argument of the remote calls.
 */
package com.welnoren.global.remote.roku.ui.screen.service.data

internal object KeyBoard {
    const val UP = "dpad_up"
    const val RIGHT = "dpad_right"
    const val LEFT = "dpad_left"
    const val DOWN = "dpad_down"
    const val SELECT = "select"
    const val HOME = "home"
    const val VOLUME_UP = "volume_up"
    const val VOLUME_DOWN = "volume_down"
    const val MUTE = "mute"
    const val BACK = "back"
    const val MENU = "menu"
    const val SEARCH = "search"
    const val BACK_SPACE = "backspace"
    const val SLEEP = "sleep"
    /**
     * Holds the same string as BACK, so the value alone cannot tell the two apart.
     */
    const val BACK_MEDIA = "back"
    const val SCAN_MEDIA = "scan"
    const val FORWARD_MEDIA = "forward"
    const val PLAY_MEDIA = "play"
}
