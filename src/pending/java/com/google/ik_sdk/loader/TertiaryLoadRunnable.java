package com.google.ik_sdk.loader;

/**
 * Runnable that calls {@link AdLoadController#startTertiaryLoad(boolean)} with {@code false}.
 */
public final class TertiaryLoadRunnable implements Runnable {

    /**
     * While this runnable is pending, it keeps the controller reachable until it runs or is
     * dropped.
     */
    public final AdLoadController target;

    public TertiaryLoadRunnable(AdLoadController target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.startTertiaryLoad(false);
    }
}
