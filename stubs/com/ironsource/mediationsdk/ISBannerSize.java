// Stand-in for the old ironSource mediation API (init/setInterstitialListener/...), which no
// reachable registry serves any more (the served LevelPlay SDK dropped it): only the members the
// oldest ads SDK calls. It never fills: every load answers through the caller's listener, later
// on the main looper, with ironSource's own "no ads to show" error.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
