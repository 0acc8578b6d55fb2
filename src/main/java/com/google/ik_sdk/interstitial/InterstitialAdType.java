package com.google.ik_sdk.interstitial;

import com.google.ik_sdk.session.AdEventTracker;

/**
 * Interstitial variant of {@link AdEventTracker}, created with the "inter" format name.
 */
public final class InterstitialAdType extends AdEventTracker {

    public InterstitialAdType() {
        // This format name goes to AdEventTracker, and each ad type subclass passes its own
        // literal.
        super("inter");
    }
}
