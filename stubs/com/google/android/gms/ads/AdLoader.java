// Stand-in for the Google Mobile Ads SDK public API, which no reachable registry serves (only the
// play-services-ads AAR without its -api module): only the members the ad code calls. Nothing ever
// fills: each load answers later, on the main looper, through the caller's own callback with the
// SDK's "no fill" error (code 3).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Native ad loader; loadAd answers no fill through the AdListener. */
public final class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(AdListener adListener) { this.adListener = adListener; }

    public boolean isLoading() { return loading; }

    /**
     * Never fetches anything: unlike the real SDK, every call ends in a no-fill failure posted to
     * the main looper, and the native-ad listener is never called.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        StandInNoFill.post(() -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(StandInNoFill.error());
        });
    }

    /**
     * maxNumberOfAds is ignored and a single no-fill answer comes back, whereas the real loader
     * requests up to that many ads.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) { loadAd(request); }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }
        public Builder withAdListener(AdListener listener) { this.adListener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(adListener); }
    }
}
