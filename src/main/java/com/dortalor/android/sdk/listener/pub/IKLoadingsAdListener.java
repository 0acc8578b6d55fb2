/*
 * The app subclasses this with its loading screen's show and close steps; timeLoading is fixed at
 * construction and read back through getTimeLoading.
 */
package com.dortalor.android.sdk.listener.pub;

/**
 * Shows and closes the app's loading screen around a full-screen ad; the SDK waits timeLoading
 * milliseconds with it shown before the ad.
 */
public abstract class IKLoadingsAdListener {
    private final long timeLoading;

    public IKLoadingsAdListener(long timeLoading) {
        this.timeLoading = timeLoading;
    }

    public long getTimeLoading() {
        return timeLoading;
    }

    public abstract void onShow();

    public abstract void onClose();
}
