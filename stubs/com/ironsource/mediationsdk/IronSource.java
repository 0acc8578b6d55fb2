// Stand-in for the old ironSource mediation API (init/setInterstitialListener/...), which no
// reachable registry serves any more (the served LevelPlay SDK dropped it): only the members the
// oldest ads SDK calls. It never fills: every load answers through the caller's listener, later
// on the main looper, with ironSource's own "no ads to show" error.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IronSource {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<ImpressionDataListener> IMPRESSION_LISTENERS = new CopyOnWriteArrayList<>();
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private IronSource() {
    }

    private static IronSourceError noFill() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }

    /** Rewarded video loads by itself once initialized; here that load finds nothing. */
    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            MAIN.post(() -> {
                RewardedVideoListener listener = rewardedVideoListener;
                if (listener != null) listener.onRewardedVideoAvailabilityChanged(false);
            });
        }
    }

    /**
     * The flag is ignored here, whereas ironSource uses it to watch network changes and switch
     * rewarded video availability to false while no network is reachable.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        // Listeners are stored but never called here, since no ad is ever shown; ironSource calls
        // onImpressionSuccess after each impression.
        IMPRESSION_LISTENERS.add(listener);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        MAIN.post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) listener.onInterstitialAdLoadFailed(noFill());
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        MAIN.post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) listener.onInterstitialAdShowFailed(noFill());
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
        MAIN.post(() -> {
            RewardedVideoListener listener = rewardedVideoListener;
            if (listener != null) listener.onRewardedVideoAdShowFailed(noFill());
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        MAIN.post(() -> {
            BannerListener listener = banner.getBannerListener();
            if (listener != null) listener.onBannerAdLoadFailed(noFill());
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) banner.destroy();
    }
}
