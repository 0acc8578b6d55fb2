// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.device.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AdRegistration {
    private static final Map<String, DTBCacheData> ADMOB_CACHE = new HashMap<>();
    private static AdRegistration instance;
    private static DTBAdNetworkInfo networkInfo;

    private final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The context is ignored and nothing is set up here, unlike the APS SDK, whose getInstance
     * initializes the SDK with the app key and context.
     */
    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) instance = new AdRegistration(appKey);
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        networkInfo = info;
    }

    public static synchronized DTBCacheData getAdMobCache(String requestId) {
        return requestId == null ? null : ADMOB_CACHE.get(requestId);
    }

    public static synchronized void addAdMobCache(String requestId, DTBCacheData data) {
        if (requestId != null) ADMOB_CACHE.put(requestId, data);
    }

    public static synchronized void removeAdMobCache(String requestId) {
        if (requestId != null) ADMOB_CACHE.remove(requestId);
    }
}
