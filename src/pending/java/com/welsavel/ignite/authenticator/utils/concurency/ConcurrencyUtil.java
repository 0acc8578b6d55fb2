/*
 * Holds one Handler bound to the main looper and a small background ThreadPoolExecutor, both built
 * once when the class loads.
 */
package com.welsavel.ignite.authenticator.utils.concurency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ConcurrencyUtil {

    /**
     * Runnables posted to this handler run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Executor for background tasks: one core thread, at most two threads, a queue of five tasks.
     */
    public static final ThreadPoolExecutor executor;

    static {
        ThreadFactory threadFactory = new ThreadFactory() {

            public final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                // Threads are named with a counter starting at 1, giving "ConcurrencyUtil#1", then
                // "ConcurrencyUtil#2".
                return new Thread(runnable, "ConcurrencyUtil#" + counter.getAndIncrement());
            }

        };
        // Rejected tasks are dropped silently, without any exception reaching the caller.
        RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {

            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
                // Do nothing in case of a rejected task.
            }

        };

        // At most seven tasks fit at once. With both threads busy and five tasks queued, an eighth
        // submission is rejected and lost.
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(5);
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(1, 2, 30L, TimeUnit.SECONDS, queue, threadFactory, rejectedHandler);
        // The core thread also ends after 30 seconds idle, so an idle pool keeps no threads alive.
        poolExecutor.allowCoreThreadTimeOut(true);
        executor = poolExecutor;
    }

}
