/*
 * Pairs readable TCL button names with the key strings the TV expects, all prefixed TR_KEY_.
 * Besides digits, arrows and volume, it covers shortcut keys such as Netflix, Youtube and BROWSER.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.tcl

/**
 * Key names of the TCL remote protocol (port 4123), sent as keyCode of a setKey action.
 */
enum class TCLKeyCode(val data: String) {
    Zero("TR_KEY_0"),
    One("TR_KEY_1"),
    Two("TR_KEY_2"),
    Three("TR_KEY_3"),
    Four("TR_KEY_4"),
    Five("TR_KEY_5"),
    Six("TR_KEY_6"),
    Seven("TR_KEY_7"),
    Eight("TR_KEY_8"),
    Nine("TR_KEY_9"),
    Up("TR_KEY_UP"),
    Down("TR_KEY_DOWN"),
    Left("TR_KEY_LEFT"),
    Right("TR_KEY_RIGHT"),
    Ok("TR_KEY_OK"),
    Back("TR_KEY_BACK"),
    Exit("TR_KEY_EXIT"),
    MainMenu("TR_KEY_MAINMENU"),
    SmartTV("TR_KEY_SMARTTV"),
    Sleep("TR_KEY_SLEEP"),
    Source("TR_KEY_SOURCE"),
    Search("TR_KEY_SEARCH"),
    Mute("TR_KEY_MUTE"),
    /**
     * Volume and channel keys use VOL_ and CH_ followed by UP or DOWN.
     */
    VolumeUp("TR_KEY_VOL_UP"),
    VolumeDown("TR_KEY_VOL_DOWN"),
    ChannelUp("TR_KEY_CH_UP"),
    ChannelDown("TR_KEY_CH_DOWN"),
    /**
     * ChannelList sends TR_KEY_LIST, not a CH_ name.
     */
    ChannelList("TR_KEY_LIST"),
    PlayPause("TR_KEY_PLAYPAUSE"),
    Red("TR_KEY_RED"),
    Green("TR_KEY_GREEN"),
    Yellow("TR_KEY_YELLOW"),
    Blue("TR_KEY_BLUE"),
    Netflix("TR_KEY_NETFLIX"),
    Youtube("TR_KEY_YOUTUBE"),
    BROWSER("TR_KEY_BROWSER")
}
