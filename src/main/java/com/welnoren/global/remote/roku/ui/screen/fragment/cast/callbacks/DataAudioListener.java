/*
 * Result callback: success delivers an untyped ArrayList, error a message string.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks;

import java.util.ArrayList;

public interface DataAudioListener {
    void success(ArrayList arrAudio);
    void error(String err);
}
