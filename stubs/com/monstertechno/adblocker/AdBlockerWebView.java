// Small replacement for the (unserved) web ad-blocker library (com.monstertechno.adblocker), written from the app's calls.
package com.monstertechno.adblocker;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.monstertechno.adblocker.util.AdBlocker;

/** Blocks a WebView's requests to known ad servers. */
public class AdBlockerWebView {

    public static class init {
        public init(Context context) {
        }

        public void initializeWebView(WebView webView) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    /** True when url's host is, or is under, a known ad server. */
    public static boolean blockAds(WebView view, String url) {
        String host = Uri.parse(url).getHost();
        return host != null && AdBlocker.isAdHost(host.toLowerCase());
    }
}
