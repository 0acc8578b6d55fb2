// Stand-in for the Google Mobile Ads SDK public API, which no reachable registry serves (only the
// play-services-ads AAR without its -api module): only the members the ad code calls. Nothing ever
// fills: each load answers later, on the main looper, through the caller's own callback with the
// SDK's "no fill" error (code 3).
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInNoFill;
import com.google.android.gms.ads.interstitial.InterstitialAd;
/** A full-screen ad; none is ever created, load answers no fill. */
public abstract class AdManagerInterstitialAd extends InterstitialAd {
    /**
     * Ignores context, unit id and request; the real method takes an AdManagerAdRequest and
     * requests an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        StandInNoFill.post(() -> callback.onAdFailedToLoad(StandInNoFill.error()));
    }


}
