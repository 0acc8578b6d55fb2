package com.google.ik_sdk.ads3;

import com.google.ik_sdk.session.AdEventTracker;

/**
 * Native variant of {@link AdEventTracker}, created with the "native" format name.
 */
public final class NativeAdType extends AdEventTracker {

    public NativeAdType() {
        // This format name goes to AdEventTracker, and each ad type subclass passes its own
        // literal.
        super("native");
    }
}
