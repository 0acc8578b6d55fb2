/*
 * Logs events straight to FirebaseAnalytics, taking an instance from the given Context on each
 * call. Each method wraps its work in a try block, so any Exception is printed and swallowed and
 * nothing is logged for that call. trackCast sorts the device name into a known brand from
 * NameDevice.list or "other".
 */
package com.welnoren.global.remote.roku.utils.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracking {
    public static void logEvent(Context context, String name) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            // No parameters are attached, so only the event name is recorded.
            mFirebaseAnalytics.logEvent(name, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEventCast(Context context, String name, String tivi, String typeTivi, String typeCast) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("tivi", tivi);
            bundle.putString("type_tivi", typeTivi);
            bundle.putString("type_cast", typeCast);
            mFirebaseAnalytics.logEvent(name, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackCast(Context context, String connect_type, String status_result, String device_name, String event_name) {
        try {
            Boolean isContain = false;
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("connect_type", connect_type);
            bundle.putString("status_result", status_result);
            // Use the first known device brand contained in the name; otherwise report "other"
            for (String nameDefault : NameDevice.list) {
                // contains is case-sensitive, so "samsung tv" matches "samsung" but "Samsung TV"
                // reports "other" with its spaces kept. The first match in list order wins, so
                // "roku chromecast" gives "roku". A null device_name throws here, the catch
                // swallows it, and no event is logged.
                if (device_name.contains(nameDefault)) {
                    isContain = true;
                    // Spaces become underscores only when a brand matched, so "samsung tv 55" is
                    // sent as "samsung_tv_55".
                    device_name = device_name.replace(" ", "_");
                    bundle.putString("name_default", nameDefault);
                    bundle.putString("device_name", device_name);
                    break;
                }
            }
            if (!isContain) {
                bundle.putString("name_default", "other");
                bundle.putString("device_name", device_name);
            }

            mFirebaseAnalytics.logEvent(event_name, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
