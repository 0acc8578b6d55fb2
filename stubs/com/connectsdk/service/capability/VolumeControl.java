// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Absolute volume (0 to 1) and mute; WebOSTVService and DLNAService offer it. */
public interface VolumeControl {
    void setVolume(float volume, ResponseListener<Object> listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);
}
