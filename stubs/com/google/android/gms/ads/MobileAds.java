// Stand-in for the Google Mobile Ads SDK public API, which no reachable registry serves (only the
// play-services-ads AAR without its -api module): only the members the ad code calls. Nothing ever
// fills: each load answers later, on the main looper, through the caller's own callback with the
// SDK's "no fill" error (code 3).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {}

    public static void initialize(Context context) {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Nothing is started; the listener is only called back on the main looper, whereas the
        // real SDK first initializes its adapters.
        if (listener != null) StandInNoFill.post(() -> listener.onInitializationComplete(new com.google.android.gms.ads.initialization.InitializationStatus()));
    }
}
