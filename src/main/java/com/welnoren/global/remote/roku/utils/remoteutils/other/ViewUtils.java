/*
 * Gives the remote's buttons a short vibration, gated by the user's haptic setting in SharefUtils
 * and by whether the device has a vibrator.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.other;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.welnoren.global.remote.roku.utils.SharefUtils;

public class ViewUtils {
    /**
     * A short vibration of the given length in milliseconds; nothing happens without a context, with
     * the Setting tab's vibrate switch off, or without a vibrator.
     */
    public static void provideHapticFeedback(Context context, long millis) {
        if (context == null || !SharefUtils.getInstance(context).getHapticFeedBack()) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            // Android 8.0 and later take a VibrationEffect at the default amplitude; older
            // versions use the millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(millis);
            }
        } catch (SecurityException e) {
            // A missing vibrate permission shows up as a SecurityException; it is logged and the
            // tap carries on without vibrating.
            e.printStackTrace();
        }
    }
}
