/*
 * The numbers are the standard android.view.KeyEvent codes. For example, BACK is KEYCODE_BACK (4)
 * and HOME is KEYCODE_HOME (3). Each constant pairs one remote button's code with a name suffix,
 * so the caller can send and track the same button from a single value.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.androidtv

/**
 * Android TV key: the Android key code sent to the TV and the name used in tracking.
 */
enum class Keycode(val keycode: Int, val nameButton: String) {
    BACK(4, "_back"),
    CH_DOWN(167, "_ch_down"),
    CH_UP(166, "_ch_up"),
    DOWN(20, "_down"),
    FORWARD(90, "_forward"),
    GUIDE(172, "_guide"),
    HOME(3, "_home"),
    LEFT(21, "_left"),
    MENU(82, "_menu"),
    MUTE(164, "_mute"),
    NUMBER_0(7, "_number_0"),
    NUMBER_1(8, "_number_1"),
    NUMBER_2(9, "_number_2"),
    NUMBER_3(10, "_number_3"),
    NUMBER_4(11, "_number_4"),
    NUMBER_5(12, "_number_5"),
    NUMBER_6(13, "_number_6"),
    NUMBER_7(14, "_number_7"),
    NUMBER_8(15, "_number_8"),
    NUMBER_9(16, "_number_9"),
    OK(23, "_ok"),
    PLAY_PAUSE(85, "_play_pause"),
    POWER(26, "_power"),
    REWIND(89, "_rewind"),
    RIGHT(22, "_right"),
    SOURCE(178, "_source"),
    UP(19, "_up"),
    VOL_DOWN(25, "_vol_down"),
    VOL_UP(24, "_vol_up")
}
