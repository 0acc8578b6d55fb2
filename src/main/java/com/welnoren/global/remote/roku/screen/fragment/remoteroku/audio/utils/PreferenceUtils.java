/*
 * Reads the stored device serial number from the app's default shared preferences under the
 * "serial_number" key, getting null for the serial when nothing has been stored.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jaku.model.Device;

public class PreferenceUtils {
    public static final String KEY_DEVICE_SERIAL_NUMBER = "serial_number";

    public static Device getConnectedDevice(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String deviceSerialNumber = sharedPref.getString(KEY_DEVICE_SERIAL_NUMBER, null);
        return null;
    }
}
