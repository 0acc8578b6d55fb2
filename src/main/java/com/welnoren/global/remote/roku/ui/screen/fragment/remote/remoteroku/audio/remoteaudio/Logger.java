/*
 * Provides logd and loge with empty bodies, so every logging call does nothing.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio;

public abstract class Logger {
    public static void logd(String message, Object args) {
    }

    public static void loge(String message, Object... args) {
    }
}
