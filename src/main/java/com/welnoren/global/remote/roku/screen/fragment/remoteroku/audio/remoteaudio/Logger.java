/*
 * Static debug and error log hooks whose empty bodies make calls no-ops.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.remoteaudio;

public class Logger {
    public static void logd(String msg, Object params) {
    }

    public static void loge(String msg, Object params) {
    }
}
