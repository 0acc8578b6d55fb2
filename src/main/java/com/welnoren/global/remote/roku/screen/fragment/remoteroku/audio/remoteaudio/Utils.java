/*
 * Posts Runnables to two Handler-backed threads: uiThread, bound to the thread that calls init,
 * and nonUiThread, a daemon background thread with its own Looper. init must run on a thread that
 * already has a Looper, because each ThreadPoster field initializer builds a Handler on the
 * calling thread. Posted work is wrapped so that a Throwable is logged instead of reaching the
 * Looper.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.remoteaudio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class Utils {
    public static NonUiThread nonUiThread;
    public static UiThread uiThread;

    /**
     * The background poster is built first; its constructor blocks until the NON-UI Looper is
     * ready, so both fields are usable once init returns.
     */
    public static final void init() {
        nonUiThread = new NonUiThread();
        uiThread = new UiThread();
    }

    public static final class UiThread extends ThreadPoster {
        UiThread() {
            // Renames the calling thread, which is the thread the inherited handler is bound to.
            Thread.currentThread().setName("UI");
        }
    }

    public abstract static class ThreadPoster {
        public Handler handler = new Handler();

        class DelayedRunnable implements Runnable {
            final Runnable runnable;

            DelayedRunnable(ThreadPoster threadPoster, Runnable threadToRun) {
                this.runnable = threadToRun;
            }

            public void run() {
                // Catches Throwable so that an exception from posted work goes to Logger.loge
                // instead of unwinding the Looper thread.
                try {
                    this.runnable.run();
                } catch (Throwable e) {
                    Logger.loge("Exception", e);
                }
            }
        }

        class AtTimeRunnable implements Runnable {
            final Runnable runnable;

            AtTimeRunnable(ThreadPoster threadPoster, Runnable threadToRun) {
                this.runnable = threadToRun;
            }

            public void run() {
                try {
                    this.runnable.run();
                } catch (Throwable e) {
                    Logger.loge("Exception", e);
                }
            }
        }

        public void post(Runnable thread) {
            postDelayed(thread, 0);
        }

        public final void postDelayed(Runnable thread, int delayMillis) {
            if (thread == null) {
                throw new IllegalArgumentException("thread is null");
            }
            // A null task fails fast above; the int delay is widened to long for
            // Handler.postDelayed.
            this.handler.postDelayed(new DelayedRunnable(this, thread), (long) delayMillis);
        }

        public final void postAtTime(Runnable threadToRun, int atTimeMillis) {
            if (threadToRun == null) {
                throw new IllegalArgumentException("thread is null");
            }
            boolean result = false;
            // atTimeMillis is an offset added to the current uptime: 500 at uptime 10000 schedules
            // the task for 10500. The original Runnable is passed as the message token.
            if (this.handler.postAtTime(new AtTimeRunnable(this, threadToRun), threadToRun, atTimeMillis + SystemClock.uptimeMillis())) {
                result = true;
            }
            // A false return means the message was not queued; the task is dropped and only
            // logged.
            if (!result) {
                Logger.loge("postAtTime returned false", new Object[0]);
            }
        }
    }

    public static final class NonUiThread extends ThreadPoster {
        private Thread thread;
        private final Runnable looperRunnable;

        // Gives the background thread its own looper and handler
        class LooperRunnable implements Runnable {
            LooperRunnable() {
            }

            public void run() {
                // Looper.prepare must come before new Handler on this thread, or the Handler has
                // no Looper to bind to.
                Looper.prepare();
                Handler looperHandler = new Handler();
                // Publishes the handler under the NonUiThread monitor and wakes the constructor,
                // which is waiting on that monitor.
                synchronized (NonUiThread.this) {
                    NonUiThread.this.handler = looperHandler;
                    NonUiThread.this.notifyAll();
                }
                Looper.loop();
            }
        }

        NonUiThread() {
            this.thread = null;
            // Clears the handler the superclass initializer bound to the calling thread, so the
            // wait below lasts until the background handler is set.
            this.handler = null;
            this.looperRunnable = new LooperRunnable();
            this.thread = new Thread(this.looperRunnable, "NON-UI");
            this.thread.setDaemon(true);
            this.thread.start();
            synchronized (this) {
                // The condition is rechecked after every wake-up; an interrupt is logged and the
                // wait resumes.
                while (this.handler == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Logger.loge("Exception", e);
                    }
                }
            }
        }
    }
}
