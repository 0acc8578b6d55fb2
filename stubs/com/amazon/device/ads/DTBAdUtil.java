// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.device.ads;

import android.os.Bundle;

import java.util.UUID;

public final class DTBAdUtil {
    private DTBAdUtil() {
    }

    /** The request an AdMob custom event carries: slot, size and a fresh request id. */
    public static Bundle createAdMobBannerRequestBundle(String slotUUID, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("amazon_custom_event_slot_uuid", slotUUID);
        bundle.putInt("amazon_custom_event_width", width);
        bundle.putInt("amazon_custom_event_height", height);
        bundle.putString("amazon_custom_event_request_id", UUID.randomUUID().toString());
        return bundle;
    }

    /** No bid is ever won here, so no rendering bundle carries a price that matches. */
    public static boolean validateSinglePriceAdMobCustomEvent(String pricePoint, Bundle renderingBundle) {
        return false;
    }
}
