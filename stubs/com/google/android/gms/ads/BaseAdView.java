// Stand-in for the Google Mobile Ads SDK public API, which no reachable registry serves (only the
// play-services-ads AAR without its -api module): only the members the ad code calls. Nothing ever
// fills: each load answers later, on the main looper, through the caller's own callback with the
// SDK's "no fill" error (code 3).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** A banner view; loadAd answers no fill through the AdListener. */
public abstract class BaseAdView extends ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loading;

    protected BaseAdView(Context context) { super(context); }
    protected BaseAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdSize getAdSize() { return adSize; }
    /**
     * Here the size can be set again, whereas the real view throws IllegalStateException on a
     * second set.
     */
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public String getAdUnitId() { return adUnitId; }
    /**
     * The same holds for the ad unit ID, which the real view accepts only once.
     */
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener l) { this.onPaidEventListener = l; }
    public ResponseInfo getResponseInfo() { return null; }
    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) {
        loading = true;
        StandInNoFill.post(() -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(StandInNoFill.error());
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() { adListener = null; }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}
}
