package com.google.ik_sdk.loader;

/**
 * Runnable that calls {@link AdLoadController#startPrimaryLoad(boolean)} with {@code false}.
 */
public final class PrimaryLoadRunnable implements Runnable {

    /**
     * While this runnable is pending, it keeps the controller reachable until it runs or is
     * dropped.
     */
    public final AdLoadController target;

    public PrimaryLoadRunnable(AdLoadController target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.startPrimaryLoad(false);
    }
}
