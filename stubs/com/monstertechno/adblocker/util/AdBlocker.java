// Small replacement for the (unserved) web ad-blocker library (com.monstertechno.adblocker), written from the app's calls.
package com.monstertechno.adblocker.util;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;

public class AdBlocker {
    private static final String[] AD_HOSTS = {
            "doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google.com",
            "googletagservices.com", "adnxs.com", "advertising.com", "adsrvr.org", "popads.net",
            "popcash.net", "propellerads.com", "taboola.com", "outbrain.com", "criteo.com"};

    public static boolean isAdHost(String host) {
        for (String ad : AD_HOSTS) {
            if (host.equals(ad) || host.endsWith("." + ad)) return true;
        }
        return false;
    }

    /** An empty answer that stands in for a blocked request. */
    public static WebResourceResponse createEmptyResource() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }
}
