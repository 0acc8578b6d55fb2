package com.google.ik_sdk.mrec;

import com.google.ik_sdk.session.AdEventTracker;

/**
 * MREC (Medium Rectangle) variant of {@link AdEventTracker}, created with the "mrec" format name.
 */
public final class MrecAdType extends AdEventTracker {

    public MrecAdType() {
        // This format name goes to AdEventTracker, and each ad type subclass passes its own
        // literal.
        super("mrec");
    }
}
