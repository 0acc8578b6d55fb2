/*
 * Offers a static helper, in a class that cannot be instantiated, that looks up the connected
 * device through the app's default shared preferences.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jaku.model.Device;

public abstract class PreferenceUtils {

    /**
     * Preference key read by getConnectedDevice; when it is absent, the lookup gets the null
     * default.
     */
    private final static String SERIAL_NUMBER_KEY = "serial_number";

    /**
     * Reads the stored serial number but returns null in every case.
     */
    public static Device getConnectedDevice(Context context) {
        Device response = null;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.getString(SERIAL_NUMBER_KEY, null);
        return response;
    }
}
