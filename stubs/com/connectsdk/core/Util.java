// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Util {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private Util() {
    }

    /** Runs on the main thread: at once when already there, else posted. */
    public static void runOnUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    /** Network work of the services runs here, off the main thread. */
    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
