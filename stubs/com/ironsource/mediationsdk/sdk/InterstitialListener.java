// Stand-in for the old ironSource mediation API (init/setInterstitialListener/...), which no
// reachable registry serves any more (the served LevelPlay SDK dropped it): only the members the
// oldest ads SDK calls. It never fills: every load answers through the caller's listener, later
// on the main looper, with ironSource's own "no ads to show" error.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(IronSourceError error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(IronSourceError error);

    void onInterstitialAdClicked();
}
