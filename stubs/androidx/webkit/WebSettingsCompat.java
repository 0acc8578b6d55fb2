// Small replacement for androidx.webkit (not served here), written from the app's calls.
package androidx.webkit;

import android.os.Build;
import android.webkit.WebSettings;

public class WebSettingsCompat {
    public static final int FORCE_DARK_ON = 2;

    @SuppressWarnings("deprecation")
    public static void setForceDark(WebSettings settings, int forceDark) {
        // Below API 29 this does nothing; androidx.webkit throws when unsupported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) settings.setForceDark(forceDark);
    }
}
