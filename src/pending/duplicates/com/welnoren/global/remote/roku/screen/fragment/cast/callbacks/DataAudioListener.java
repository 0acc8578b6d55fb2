/*
 * Two-outcome callback: success passes a list of MediaAudio items, and error passes a message
 * string.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.callbacks;

import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaAudio;

import java.util.ArrayList;

public interface DataAudioListener {
    void success(ArrayList<MediaAudio> arrayList);

    void error(String message);
}
