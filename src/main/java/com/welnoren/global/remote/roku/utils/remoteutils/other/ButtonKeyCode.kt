/*
 * Maps the app's remote buttons to the key names a Samsung TV expects. sendKeyEvent passes the
 * string through unchanged, so a value must match the TV's key name exactly, letter case included.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.other

/**
 * Samsung remote key names, sent as DataOfCmd of a Click over the TV's remote websocket.
 */
enum class ButtonKeyCode(val value: String) {
    BACK("KEY_RETURN"),
    CHANNEL_DOWN("KEY_CHDOWN"),
    CHANNEL_UP("KEY_CHUP"),
    DPAD_DOWN("KEY_DOWN"),
    DPAD_LEFT("KEY_LEFT"),
    DPAD_RIGHT("KEY_RIGHT"),
    DPAD_UP("KEY_UP"),
    ENTER("KEY_ENTER"),
    EXIT("KEY_EXIT"),
    HOME("KEY_HOME"),
    /**
     * The digit keys run from KEYCODE_0 to KEYCODE_9, and each one sends KEY_ followed by its
     * digit.
     */
    KEYCODE_0("KEY_0"),
    KEYCODE_1("KEY_1"),
    KEYCODE_2("KEY_2"),
    KEYCODE_3("KEY_3"),
    KEYCODE_4("KEY_4"),
    KEYCODE_5("KEY_5"),
    KEYCODE_6("KEY_6"),
    KEYCODE_7("KEY_7"),
    KEYCODE_8("KEY_8"),
    KEYCODE_9("KEY_9"),
    KEY_CH_LIST("KEY_CH_LIST"),
    KEY_INFO("KEY_INFO"),
    KEY_MENU("KEY_MENU"),
    KEY_SOURCE("KEY_SOURCE"),
    POWER("KEY_POWER"),
    /**
     * PROG_BLUE sends KEY_CYAN; there is no KEY_BLUE name in this list.
     */
    PROG_BLUE("KEY_CYAN"),
    PROG_GREEN("KEY_GREEN"),
    PROG_RED("KEY_RED"),
    PROG_YELLOW("KEY_YELLOW"),
    TXT("KEY_TTX_MIX"),
    VOLUME_DOWN("KEY_VOLDOWN"),
    VOLUME_MUTE("KEY_MUTE"),
    VOLUME_UP("KEY_VOLUP")
}
