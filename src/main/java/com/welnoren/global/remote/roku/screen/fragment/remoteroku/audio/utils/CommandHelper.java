/*
 * Returns the host of the device that PreferenceUtils reports as connected, or an empty string if
 * that lookup throws, including when no device comes back.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.utils;

import android.content.Context;

public class CommandHelper {
    public static String getDeviceURL(Context context) {
        try {
            return PreferenceUtils.getConnectedDevice(context).getHost();
        } catch (Exception e) {
            return "";
        }

    }
}
