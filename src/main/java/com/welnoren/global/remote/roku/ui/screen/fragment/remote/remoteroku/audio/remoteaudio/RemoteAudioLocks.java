/*
 * Shares one Wi-Fi lock and one partial wake lock across the process, counted by refCount. The
 * first acquireLocks creates and takes both locks, and later calls only raise the count.
 * releaseLocks lowers the count and releases both locks once it reaches zero, while resetLocks
 * releases them at once whatever the count. Each acquire should be matched by one release.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RemoteAudioLocks {

    public static final AtomicInteger refCount = new AtomicInteger();

    public static WifiManager.WifiLock wifiLock = null;

    public static PowerManager.WakeLock wakeLock = null;

    public static void acquireLocks(Context context) {
        Logger.logd("acquireLocks refs:" + refCount.get(), new Object[0]);

        // getAndIncrement returns the old value, so only the call that moves the count from 0 to 1
        // takes the locks; after three acquires and two releases, the count is 1 and the locks
        // stay held.
        if (refCount.getAndIncrement() != 0) {
            return;
        }

        wifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "roku:romote");

        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
            Logger.logd("WiFi Lock acquired!", new Object[0]);

        }

        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "roku:romote");
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
            Logger.logd("screen Lock acquired!", new Object[0]);
        }
    }

    public static void releaseLocks() {
        Logger.logd("releaseLocks refs:" + refCount.get(), new Object[0]);
        // A release without a matching acquire drops the count to -1 here, and resetLocks then
        // sets it back to 0.
        if (refCount.decrementAndGet() > 0) {
            return;
        }

        resetLocks();
    }

    public static void resetLocks() {
        Logger.logd("reset refs:" + refCount.get(), new Object[0]);
        refCount.set(0);

        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                Logger.logd("screen Lock released!", new Object[0]);
            }
            wakeLock = null;
        }
        if (wifiLock != null) {
            if (wifiLock.isHeld()) {
                wifiLock.release();
                Logger.logd("WiFi Lock released!", new Object[0]);
            }
            wifiLock = null;
        }
    }
}
