// Stand-in for the old ironSource mediation API (init/setInterstitialListener/...), which no
// reachable registry serves any more (the served LevelPlay SDK dropped it): only the members the
// oldest ads SDK calls. It never fills: every load answers through the caller's listener, later
// on the main looper, with ironSource's own "no ads to show" error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + " : " + errorMessage;
    }
}
