// Stand-in for the Google Mobile Ads SDK public API, which no reachable registry serves (only the
// play-services-ads AAR without its -api module): only the members the ad code calls. Nothing ever
// fills: each load answers later, on the main looper, through the caller's own callback with the
// SDK's "no fill" error (code 3).
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    public static class Builder extends AdRequest.Builder {
        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) { return this; }
        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
