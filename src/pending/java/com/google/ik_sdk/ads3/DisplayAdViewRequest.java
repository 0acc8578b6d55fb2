package com.google.ik_sdk.ads3;

import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener;

import com.google.ik_sdk.session.AdViewLoadCallback;

/**
 * Keeps track of a display ad view request, capturing its ad unit id and listener.
 */
public final class DisplayAdViewRequest implements AdViewLoadCallback {

    public final IKLoadDisplayAdViewListener listener;
    public final String adUnitId;

    /**
     * Both values are stored exactly as given, with no null checks, and the final fields cannot be
     * reassigned later.
     */
    public DisplayAdViewRequest(String adUnitId, IKLoadDisplayAdViewListener listener) {
        this.listener = listener;
        this.adUnitId = adUnitId;
    }
}
