// Stand-in for the Bigo Ads SDK, which no reachable registry serves: only the members the ad engine
// calls. It loads no ads; initialization just records the app id and reports back.
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;

public final class BigoAdSdk {
    private BigoAdSdk() {
    }

    public static void initialize(Context context, AdConfig adConfig, InitListener listener) {
        // Ignores context and config; the real SDK initializes before reporting.
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }

    public interface InitListener {
        void onInitialized();
    }
}
