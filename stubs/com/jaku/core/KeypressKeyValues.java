// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.core;

/** ECP key names the app presses; LIT_ is the prefix for one literal character. */
public enum KeypressKeyValues {
    HOME("Home"),
    REV("Rev"),
    FWD("Fwd"),
    PLAY("Play"),
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    DOWN("Down"),
    UP("Up"),
    BACK("Back"),
    INTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_UP("VolumeUp"),
    VOLUME_MUTE("VolumeMute"),
    FIND_REMOTE("FindRemote"),
    LIT_("Lit_");

    private final String value;

    KeypressKeyValues(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
