/*
 * Returns the host of the device saved in preferences. If any step throws, such as calling getHost
 * on a null device, it returns the empty default instead.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.utils;

import android.content.Context;

import com.jaku.model.Device;

public abstract class CommandHelper {

    public static String getDeviceURL(Context context){
        String response = "";

        try {
            Device connectedDevice = PreferenceUtils.getConnectedDevice(context);
            response = connectedDevice.getHost();
        } catch (Exception ignored){

        }

        return response;
    }
}
