package com.google.ik_sdk.ad;

import com.google.ik_sdk.session.AdEventTracker;

/**
 * App open variant of {@link AdEventTracker}, created with the "open" format name.
 */
public final class AppOpenAdType extends AdEventTracker {

    public AppOpenAdType() {
        // This format name goes to AdEventTracker, and each ad type subclass passes its own
        // literal.
        super("open");
    }
}
