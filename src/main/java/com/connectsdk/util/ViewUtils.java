/*
 * Lets connectsdk code trigger button haptics by forwarding to the app's own ViewUtils, which does
 * the vibrating.
 */
package com.connectsdk.util;

import android.content.Context;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** A short vibration of the given milliseconds for a pressed remote button (heeds the vibrate switch). */
    public static void provideHapticFeedback(Context context, int duration) {
        com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils.provideHapticFeedback(context, duration);
    }
}
