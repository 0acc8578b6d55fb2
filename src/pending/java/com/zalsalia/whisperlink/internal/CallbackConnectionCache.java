package com.zalsalia.whisperlink.internal;

import a0.a.a.l;
import a0.a.a.m;
import a0.a.a.p.f;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.services.DeviceCallbackRegistry;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.thrift.TException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * CallbackConnectionCache cache / creates connections and invokes callbacks for
 * registered device callbacks. Each callback is mapped to a registered processor
 * and has a worker thread used to invoke callbacks. 
 */
public class CallbackConnectionCache {
    public static final String TAG="CallbackConnectionCache";
    public static enum InvokeCachedCBResult {
        SUCCESS,
        REJECTED_EXCEPTION,
        NO_CALLBACK_DATA;
    }

    public CallbackConnectionCache(@Nullable Class<?>[] evictionEnabledClients) {
        deviceCallbackRegistry = new DeviceCallbackRegistry(evictionEnabledClients);
    }

    /**
     * Cache entry class includes the connection to the callback host and an
     * executor used to invoke callbacks.
     */
    public class Data<N, T extends l> {            
        public Data(DeviceCallback callback, m<T> processor) {
            this.connection = new Connection<N, T>(callback, processor);
            this.executor = ThreadUtils.newSingleThreadExecutor("CallbackConnectionCache_Data");
            this.allowConnect = true;
        }

        public boolean isConnectionAllowed() {
            synchronized (this) {
                return allowConnect;
            }
        }

        public void setConnectNotAllowed() {
            synchronized (this) {
                allowConnect = false;
            }
        }

        /**
         * Read and written only under this Data's monitor, the same monitor
         * getClientIfCallbackIsValid holds while connecting.
         */
        @Concurrency.GuardedBy("this")
        public boolean allowConnect;
        public final Connection<N, T> connection;
        public final ExecutorService executor;
    }

    /**
     * Callback invocation implementation
     */
    public class CachedCallbackRunnable<N, T extends l> implements Runnable {
        @NotNull
        public final DeviceCallback callback;

        @NotNull
        public final Connection.ConnectCompleteHandler<N> handler;

        public final Data<N, T> cachedConnectionData;

        /**
         * Crystallizes the callback / connection data that will be used to attempt
         * to invoke the callback. This may or may not be data that was originally
         * cached for this callback -- i.e. if the callback was invalidated and
         * re-cached.
         */
        public CachedCallbackRunnable(@NotNull DeviceCallback callback,
                @NotNull Connection.ConnectCompleteHandler<N> handler, Data<N, T> cachedConnectionData) {
            this.callback = callback;
            this.handler = handler;
            this.cachedConnectionData = cachedConnectionData;
        }

        /**
         * Connects using the cached connection data if connecting is still
         * allowed for it.
         * 
         * @return The connected client, or null if connecting is not allowed
         *         or failed
         */
        @Nullable
        private N getClientIfCallbackIsValid() {
            // Holding the Data monitor across both the check and the connect makes
            // setConnectNotAllowed wait until this connect attempt returns, so a removal cannot
            // slip in between them.
            synchronized (cachedConnectionData) {
                if (cachedConnectionData.isConnectionAllowed()) {
                    return connectIfNeeded(cachedConnectionData.connection);
                }
            }
            return null;
        }

        /**
         * Invokes the callback on the supplied client.
         */
        private void invokeCallbackOnClient(@NotNull N client) {
            try {
                // Serializes calls on one client object across threads.
                synchronized (client) {
                    handler.connectSuccess(client);
                }
            } catch (Exception e) {
                logErrorForCallbackException(e, callback);
                handleCallbackInvocationError(e);
            }
        }

        /**
         * Attempts to connect if a client connection hasn't been opened
         * for this callback. 
         * @param connection the cached connection to the callback
         * @return Device handle or null on failure
         */
        private N connectIfNeeded(@NotNull Connection<N, T> connection) {
            N client = null;
            synchronized (connection) {
                try {
                    // Waits up to CALLBACK_CONNECT_TIMEOUT_MILLIS (2000 ms). On TException the
                    // error is reported and null is returned.
                    client = connection.connect(CALLBACK_CONNECT_TIMEOUT_MILLIS);
                } catch (TException e) {
                    logErrorForCallbackException(e, callback);
                    handleCallbackInvocationError(e);
                    connection.close();
                }
            }
            return client;
        }

        /**
         * Logs an appropriate error message for the failure as a result
         * of invoke the callback.
         */
        private void logErrorForCallbackException(Exception e,
                DeviceCallback callback) {
            if (e instanceof WPTException) {
                Log.error(TAG, "Exception (WPTException), when attempting to connect to callback:"
                        + WhisperLinkUtil.getFormattedDeviceCallback(callback)
                        + ", reason=" + ((WPTException)e).getType()
                        + ", message=" + e.getMessage());
            } else if (e instanceof f) {
                Log.error(TAG, "Exception (TTransportException), when attempting to connect to callback:"
                        + WhisperLinkUtil.getFormattedDeviceCallback(callback)
                        + ", reason=" + ((f)e).getType()
                        + ", message=" + e.getMessage());
            } else {
                Log.error(TAG, "Failed to connect to callback: "
                        + WhisperLinkUtil.getFormattedDeviceCallback(callback), e);
            }
        }

        /**
         * If the callback invocation failure is from the callback being invalid,
         * removes the callback from the cache.
         *  
         * @param e The exception thrown.
         * */
        private void handleCallbackInvocationError(Exception e) {
            // Only WPTException type 1006 and transport exception type 1 evict the callback from
            // the cache. Other types of those two exceptions only reach handler.connectFail. Any
            // other exception is only logged, and the handler gets no connectFail.
            int reason;
            if (e instanceof WPTException) {
                reason = ((WPTException) e).getType();
                if (reason == 1006) {
                    removeCallbackConnection(this.callback);
                }

                // A failure inside connectFail is logged rather than rethrown, so it never escapes
                // the worker thread.
                try {
                    handler.connectFail(reason);
                } catch (TException e1) {
                    Log.error(TAG, "handler.connectFail() throw exception", e1);
                }

            } else if (e instanceof f) {
                reason = ((f) e).getType();
                if (reason == 1) {
                    removeCallbackConnection(this.callback);
                }

                try {
                    handler.connectFail(reason);
                } catch (TException e1) {
                    Log.error(TAG, "handler.connectFail() throw exception", e1);
                }
            }
        }

        @Override
        public void run() {
            // A null client means connecting was not allowed or failed. A failure has already been
            // logged and reported to the handler.
            N clientIfCallbackIsValid = getClientIfCallbackIsValid();
            if (clientIfCallbackIsValid != null) {
                invokeCallbackOnClient(clientIfCallbackIsValid);
            }
        }
    }

    public static final int CALLBACK_CONNECT_TIMEOUT_MILLIS = 2000;

    // The device callback registry
    @Concurrency.GuardedBy("rwLock")
    public final DeviceCallbackRegistry deviceCallbackRegistry;

    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * Keyed by callbackToKey, the callback service sid.
     */
    @Concurrency.GuardedBy("rwLock")
    public final HashMap<String, Data> callbackIdsToData = new HashMap<String, Data>();

    /**
     * Clear all callback data from the registry
     */
    public void clear() {
        List<String> callbackIdsCopy;
        rwLock.writeLock().lock();
        try {
            // iterate through a copy to avoid concurrent modification exception
            callbackIdsCopy = new ArrayList<String>(callbackIdsToData.keySet());
        } finally {
            rwLock.writeLock().unlock();
        }
        for (String cb : callbackIdsCopy) {
            removeCallbackConnection(cb);
        }
    }

    /**
     * Retrieve list of device callbacks currently in the registry for
     * the given callback interface client.
     * 
     * @param callbackIfaceClientClass
     *            callback interface consumer
     * @return a set of device callbacks or empty set
     */
    public Set<DeviceCallback> getDeviceCallbacks(@NotNull Class<?> callbackIfaceClientClass) {
        rwLock.readLock().lock();
        try {
            return deviceCallbackRegistry.getDeviceCallbacks(callbackIfaceClientClass);
        }
        finally {
            rwLock.readLock().unlock();
        }
    }

    /**
     * Throws IllegalArgumentException for a null callback, a null callback service or an empty
     * sid.
     */
    public static String callbackToKey(DeviceCallback cb) {
        if ((cb == null) || (cb.getCallbackService() == null)) {
            throw new IllegalArgumentException("Invalid DeviceCallback -- must contain a callback service with a valid service ID");
        }

        String sid = cb.getCallbackService().getSid();
        if (StringUtil.isEmpty(sid)) {
            throw new IllegalArgumentException("Invalid DeviceCallback -- must contain a callback service with a valid service ID");
        }

        return sid;
    }

    private <N, T extends l> void addCallbackDataIfAbsent(DeviceCallback cb,
            m<T> processorToUse, Class<N> clientClass)
    {
        rwLock.writeLock().lock();
        try {
            // Re-checked under the write lock because another thread may have added the same sid
            // after the caller's read-locked check.
            if (callbackIdsToData.containsKey(callbackToKey(cb))) {
                Log.warning(TAG, "Redundant call for addCallbackConnection for callback: " + WhisperLinkUtil.getFormattedDeviceCallback(cb));
            } else {
                callbackIdsToData.put(callbackToKey(cb), new Data<N, T>(cb, processorToUse));
                deviceCallbackRegistry.addDeviceCallback(clientClass, cb);
            }
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * Gets the cached data for this callback if any.
     */
    private Data getDataForCallback(DeviceCallback callback) {
        rwLock.readLock().lock();
        try {
            return callbackIdsToData.get(callbackToKey(callback));
        } finally {
            rwLock.readLock().unlock();
        }
    }

    private boolean hasDataForCallback(DeviceCallback callback) {
        return getDataForCallback(callback) != null;
    }

    /**
     * Removes callback data from the cache, if present.
     */
    private <N, T extends l> Data<N, T> removeCallbackDataIfPresent(String callbackId) {
        rwLock.writeLock().lock();
        try {
            Data cachedData = callbackIdsToData.remove(callbackId);
            if (cachedData == null) {
                Log.info(TAG, "No callback entry found for: " + callbackId);
            } else{
                Log.info(TAG, "Removing callback connection for: " + callbackId);
            }
                 
            // Runs even when no cache entry exists, so registry entries for this id are cleared
            // either way.
            deviceCallbackRegistry.removeDeviceCallbacksByApp(callbackId);
            return cachedData;            
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    private void removeCallbackConnection(String sid) {
        Data data = removeCallbackDataIfPresent(sid);
        // Disallowing connects first makes queued runnables return without connecting. Shutting
        // down the executor makes later invokes return REJECTED_EXCEPTION.
        if (data != null) {
            data.setConnectNotAllowed();
            data.connection.close();
            data.executor.shutdown();
        }
    }

    public <N, T extends l> void addCallbackConnection(DeviceCallback cb,
            m<T> processorToUse, Class<N> clientClass) {
        // Only callbacks on the local device with a non-empty sid are cached.
        if (shouldCacheCallback(cb) == false) {
            throw new IllegalArgumentException(
                    "Invalid DeviceCallback -- callback must be hosted on local device");
        }
        // Fast path under the read lock. addCallbackDataIfAbsent repeats the check under the write
        // lock.
        if(hasDataForCallback(cb)){
            return;
        }
        // The entry and the registry are given cb.deepCopy(), not cb itself.
        DeviceCallback callback = cb.deepCopy();
        addCallbackDataIfAbsent(callback, processorToUse, clientClass);      

    }

    public void removeCallbackConnection(DeviceCallback cb) {
        // Callbacks rejected here were never cached, so there is nothing to remove.
        if (shouldCacheCallback(cb) == false) {
            return;
        }

        removeCallbackConnection(callbackToKey(cb));
    }

    /**
     * Invokes the cached callback for the given device callback on its
     * worker thread.
     * 
     * @param cb
     *            the device callback to invoke
     * @param handler
     *            the callback handler implementation invoked by the framework
     *            once actual callback is invoked.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <N, T extends l> InvokeCachedCBResult invokeCachedCallbackForDevice(
            @NotNull DeviceCallback cb, @NotNull Connection.ConnectCompleteHandler<N> handler) {
        Data cachedConnectionData = getDataForCallback(cb);
        if (cachedConnectionData == null) {
            Log.info(TAG, "No callback data found when trying to invoke callback: "
                    + WhisperLinkUtil.getFormattedDeviceCallback(cb));
            return InvokeCachedCBResult.NO_CALLBACK_DATA;
        }

        try {
            // Each entry has a single-thread executor, so invocations for one callback run one at
            // a time, in submission order. A rejection means the entry's executor was shut down,
            // for example by a removal after the lookup above.
            cachedConnectionData.executor.execute(new CachedCallbackRunnable(cb, handler, cachedConnectionData));
            return InvokeCachedCBResult.SUCCESS;
        } catch (RejectedExecutionException e) {
            Log.info(TAG, "couldn't invoke callback on executor. reason: " + e.getMessage());
        }

        return InvokeCachedCBResult.REJECTED_EXCEPTION;
    }

    public void removeDeviceCallbacksByApp(String appName) {
        Log.debug(TAG, "removing device callbacks for: " + appName);
        // Null or empty names remove nothing.
        if (StringUtil.isEmpty(appName)) {
            return;
        }

        List<String> callbackIdsCopy;
        rwLock.writeLock().lock();
        try {
            callbackIdsCopy = new ArrayList<String>(callbackIdsToData.keySet());
        } finally {
            rwLock.writeLock().unlock();
        }
        for (String callbackId : callbackIdsCopy) {
            // Substring match: every callback id containing appName is removed.
            if (callbackId.contains(appName)){
                removeCallbackConnection(callbackId);
            }
        }
    }

    public boolean shouldCacheCallback(DeviceCallback cb) {
        return (cb != null) && (cb.getDevice() != null)
                && (cb.getCallbackService() != null)
                && StringUtil.isEmpty(cb.getCallbackService().getSid()) == false
                && WhisperLinkUtil.isLocalDevice(cb.getDevice());
    }
}
