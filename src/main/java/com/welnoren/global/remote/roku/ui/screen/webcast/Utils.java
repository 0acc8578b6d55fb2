/*
 * Turns a byte count into a short readable label by dividing by 1024 until the value is below
 * 1024. Counts below 1024, negatives included, stay in bytes.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast;

import java.util.Locale;

public class Utils {
    /** A byte count as "512 B", "1.5 KB", "2.0 MB" or "1.1 GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // For example, 1572864 becomes 1536.0 after one pass and 1.5 after two, giving "1.5 MB".
        // Values beyond 1024 TB stay in TB.
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
