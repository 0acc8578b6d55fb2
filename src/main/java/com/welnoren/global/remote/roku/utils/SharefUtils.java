/*
 * Reads and writes one boolean, the haptic-feedback switch, in the private preferences file
 * "setting_prefs". getInstance builds a new wrapper on every call, but all wrappers use the same
 * file, so a value set through one is read by all.
 */
package com.welnoren.global.remote.roku.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings screen's own switches, kept in the app's shared preferences. Haptic feedback is on
 * until the user turns it off.
 */
public class SharefUtils {
    private static final String KEY_HAPTIC_FEEDBACK = "KEY_HAPTIC_FEEDBACK";
    private final SharedPreferences preferences;

    private SharefUtils(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences("setting_prefs", Context.MODE_PRIVATE);
    }

    public static SharefUtils getInstance(Context context) {
        return new SharefUtils(context);
    }

    public boolean getHapticFeedBack() {
        return preferences.getBoolean(KEY_HAPTIC_FEEDBACK, true);
    }

    public void setHapticFeedBack(boolean hapticFeedBack) {
        // apply updates the in-memory value at once and writes the file in the background, so the
        // next getHapticFeedBack already sees the change.
        preferences.edit().putBoolean(KEY_HAPTIC_FEEDBACK, hapticFeedBack).apply();
    }
}
