/*
 * Provides two static dispatchers that queue tasks on Android handlers: one on the thread that
 * calls init, and one on a dedicated daemon background thread running its own Looper. init must
 * run before either field is used, and on a thread that already has a Looper, because the base
 * class creates a Handler for the constructing thread. Every posted task is wrapped so that a
 * thrown error is logged instead of reaching the looper. The background dispatcher's constructor
 * blocks until its thread has prepared a Looper and published the new handler.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio.Logger;

public abstract class Utils {

    // --- dispatchers ---

    public static NonUiDispatcher nonUiDispatcher;

    public static UiDispatcher uiDispatcher;

    public static void init() {
        nonUiDispatcher = new NonUiDispatcher();
        uiDispatcher = new UiDispatcher();
    }

    // --- classes ---

    public static abstract class Dispatcher {
        /**
         * Bound to the constructing thread's Looper; the no-argument Handler constructor throws on
         * a thread that has none.
         */
        public Handler handler = new Handler();

        public void post(Runnable thread) {
            postDelayed(thread, 0);
        }

        public final void postDelayed(Runnable thread, int milliseconds) {
            if (thread == null) {
                throw new IllegalArgumentException("thread is null");
            }

            // The wrapper logs and swallows any Throwable, so one failing task does not kill the
            // looper thread.
            handler.postDelayed(new SafeRunnable(thread), milliseconds);
        }

        /**
         * The due time is absolute on the uptime clock: with an uptime of 5000 and 200 ms, the
         * task is due at 5200.
         */
        public final void postAtTime(Runnable thread, int milliseconds) {
            if (thread == null) {
                throw new IllegalArgumentException("thread is null");
            }

            // the task itself is the token, so it can be removed from the queue later
            if (!handler.postAtTime(new TimedRunnable(thread), thread, SystemClock.uptimeMillis() + milliseconds)) {
                // False means the message was not queued, which happens when the looper is
                // exiting.
                Logger.loge("postAtTime returned false");
            }
        }

        public class SafeRunnable implements Runnable {
            public final Runnable task;

            public SafeRunnable(Runnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    Logger.loge("Exception", t);
                }
            }
        }

        public class TimedRunnable implements Runnable {
            public final Runnable task;

            public TimedRunnable(Runnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    Logger.loge("Exception", t);
                }
            }
        }
    }

    public final static class UiDispatcher extends Dispatcher {
        public UiDispatcher() {
            Thread.currentThread().setName("UI");
        }
    }

    public final static class NonUiDispatcher extends Dispatcher {
        public Thread thread = null;
        public final Runnable loopRunnable = new NonUiLoopRunnable();

        // creates the looper of the background thread and hands its handler to the waiting constructor
        public class NonUiLoopRunnable implements Runnable {

            @Override
            public void run() {
                Looper.prepare();
                handler = new Handler();
                synchronized (NonUiDispatcher.this) {
                    NonUiDispatcher.this.notifyAll();
                }
                Looper.loop();
            }
        }

        public NonUiDispatcher() {
            // drop the handler of the calling thread so the wait below lasts until the background handler exists
            handler = null;
            thread = new Thread(loopRunnable, "NON-UI");
            thread.setDaemon(true);
            thread.start();

            synchronized (this) {
                // Rechecking under the lock handles a handler that was set before wait begins, as
                // well as spurious wakeups; interrupts are only logged, so the constructor returns
                // only once the handler exists.
                while (handler == null) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        Logger.loge("Exception", e);
                    }
                }
            }
        }

    }
}
