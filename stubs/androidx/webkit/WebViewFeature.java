// Small replacement for androidx.webkit (not served here), written from the app's calls.
package androidx.webkit;

import android.os.Build;

public class WebViewFeature {
    public static final String FORCE_DARK = "FORCE_DARK";

    /** Force dark is the platform's own WebSettings.setForceDark from API 29. */
    public static boolean isFeatureSupported(String feature) {
        // Unlike androidx.webkit, this ignores WebView-provider support below API 29.
        return FORCE_DARK.equals(feature) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
