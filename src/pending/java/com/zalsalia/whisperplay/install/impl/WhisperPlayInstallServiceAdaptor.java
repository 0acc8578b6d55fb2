/*
 * Keeps, in static fields, the state for finding remote install services over WhisperLink and
 * reporting them to one discovery listener. initialize stores the listener and binds the platform.
 * Once the platform connects, a worker thread starts a callback server that hosts an
 * InstallServiceRegistrarListener, and initRegistrarListener registers it with the registrar,
 * starts searches and reports devices that are already known. Later additions and removals arrive
 * through deviceAdded and deviceRemoved. teardown clears the listener, deregisters and stops the
 * server, then unbinds.
 */
package com.zalsalia.whisperplay.install.impl;

import a0.a.a.h;

import android.content.Context;

import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.services.WPCallback;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatform;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.SimpleFilter;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.install.InstallDiscoveryController;
import com.zalsalia.whisperplay.service.install.InstallService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * WhisperPlayInstallServiceAdaptor discovers remote install services through the WhisperLink registrar and reports
 * them to the {@link InstallDiscoveryController.IInstallDiscoveryListener}.
 */
public class WhisperPlayInstallServiceAdaptor {
    public static final String TAG = "com.amazon.whisperplay.install.impl.WhisperPlayInstallServiceAdaptor";

    /**
     * Null until the platform connects and after shutdownAdapter; registration and deregistration
     * are skipped while it is null.
     */
    public static WPServer mRegistrarCallbackHandlerService;
    public static InstallDiscoveryController.IInstallDiscoveryListener mServiceDiscoveryListener;
    /**
     * Serializes registering and deregistering the registrar callback.
     */
    public static Object mServiceRegistrarCallbackLock = new Object();

    public static DescriptionFilter IdFilterService;

    /**
     * Platform lifecycle callbacks, passed to WhisperLinkPlatform.bind in initialize and to unbind
     * in teardown.
     */
    public final static WhisperLinkPlatformListener mPlatformListenerService = new WhisperLinkPlatformListener() {
        @Override
        public void onConnected() {
            // Server setup and registrar calls run off the callback thread; any exception is
            // swallowed, so a failed setup is not reported to the listener.
            ThreadUtils.runInWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        String mInstallId = "amzn.wp.install";
                        mRegistrarCallbackHandlerService = WhisperLinkUtil.createDefaultServer(new WPProcessor[]{new InstallServiceRegistrarListener(mInstallId)});
                        mRegistrarCallbackHandlerService.start();
                        initRegistrarListener();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            });
        }

        @Override
        public void onConnectFailed(final int arg0) {
            // Only a failed platform connection is passed on, as discoveryFailure; exceptions
            // thrown by the listener are dropped.
            if (mServiceDiscoveryListener != null) {
                try {
                    mServiceDiscoveryListener.discoveryFailure();
                } catch (Exception e) {
                    // ignored
                }
            }
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onDisconnectFailed(int arg0) {
        }
    };

    /**
     * Builds an InstallService client connection to the device, using the description found by
     * looking up the install service id on that device.
     */
    public static final Connection<InstallService.Iface, InstallService.Client> getConnection(final Device device) {
        Connection<InstallService.Iface, InstallService.Client> service = new Connection<InstallService.Iface, InstallService.Client>(device,
                WhisperLinkUtil.quickDescriptionLookup(new SimpleFilter.ServiceIdDeviceFilter("amzn.wp.install", device)), new InstallService.Client.Factory());
        return service;
    }

    public static List<Device> getKnownDevicesExceptTCOMMOnlyTransports(final Registrar.Iface registrarService, final DescriptionFilter filter)
            throws h {
        // Keeps devices in registrar order and drops those that isDeviceHasOnlyTCOMMRouteOrNone
        // accepts.
        List<Device> allDevices = registrarService.getKnownDevices(filter);
        List<Device> listToReturn = new ArrayList<Device>();
        for (Device device : allDevices) {
            if (!isDeviceHasOnlyTCOMMRouteOrNone(device)) {
                listToReturn.add(device);
            }
        }
        return listToReturn;
    }

    /**
     * Returns true when routes are unset or empty, or when cloud is the only route; for example
     * {cloud} gives true, while {cloud, inet} and {inet} give false.
     */
    public static boolean isDeviceHasOnlyTCOMMRouteOrNone(final Device dd) {
        if (!dd.isSetRoutes()) {
            // if device does not have any routes return true so that temporarily this device
            // can be filtered out.
            return true;
        }

        Map<String, Route> routes = dd.getRoutes();
        StringBuilder msg = new StringBuilder();
        msg.append("device=").append(dd.getUuid()).append(" routes=").append(routes.keySet().toString());

        int size = routes.size();
        if (size > 0) {
            // return true only when cloud is the only route.
            if (routes.containsKey("cloud")) {
                return size == 1;
            }
            return false;
        }
        return true;
    }

    /**
     * Load and initialize the dependencies
     */
    public static final void initialize(final Context context, final InstallDiscoveryController.IInstallDiscoveryListener listener) {
        // The listener is stored before binding so that platform callbacks can report to it.
        mServiceDiscoveryListener = listener;
        IdFilterService = new SimpleFilter.ServiceIdFilter("amzn.wp.install");
        WhisperLinkPlatform.bind(context, mPlatformListenerService);
    }

    /**
     * Unload the dependencies
     */
    public static final void teardown() {
        // Clearing the listener first makes deviceAdded and deviceRemoved drop any events that
        // arrive during shutdown.
        mServiceDiscoveryListener = null;
        shutdownAdapter();
        WhisperLinkPlatform.unbind(mPlatformListenerService);
    }

    public static void cleanupCallbackHandler() {
        removeRegistrarListener();
        // Called only from shutdownAdapter after its null check, since the server is dereferenced
        // here.
        mRegistrarCallbackHandlerService.stop();
    }

    public static final void deviceAdded(final Device device) {
        if (mServiceDiscoveryListener != null) {
            try {
                // A new wrapper is created for every event; if creating or reporting it throws,
                // the event is dropped.
                final RemoteInstallServiceImpl remoteInstallService = new RemoteInstallServiceImpl(device);
                mServiceDiscoveryListener.installServiceDiscovered(remoteInstallService);
            } catch (Exception e) {
                return;
            }
        }
    }

    public static final void deviceRemoved(final Device device) {
        if (mServiceDiscoveryListener != null) {
            try {
                // Reports the loss with a fresh wrapper around the device; failures are dropped as
                // in deviceAdded.
                RemoteInstallServiceImpl remoteInstallService = new RemoteInstallServiceImpl(device);
                mServiceDiscoveryListener.installServiceLost(remoteInstallService);
            } catch (Exception e) {
                // Do Nothing
                return;
            }
        }
    }

    public static final void initRegistrarListener() {
        Connection<Registrar.Iface, Registrar.Client> rc = null;
        try {
            rc = WhisperLinkUtil.getRegistrarConnection();
            Registrar.Iface service = rc.connect();
            // Without a started callback server nothing is registered or searched, but the
            // registrar connection is still closed in finally.
            if (mRegistrarCallbackHandlerService != null) {
                // setup the callback listener for adding and removing services.
                synchronized (mServiceRegistrarCallbackLock) {
                    // The callback registered here is the one removeRegistrarListener later
                    // deregisters, looked up the same way from the server.
                    service.addRegistrarListener(((WPCallback) mRegistrarCallbackHandlerService.findProcessor(InstallServiceRegistrarListener.class))
                            .getRegisteredCallback());
                    List<String> activeSearches = service.getAvailableExplorers();
                    // exclude TCOMM from the active search list
                    if (activeSearches != null) {
                        // Searches every available explorer except tcomm; a null explorer list
                        // becomes an empty one.
                        activeSearches.remove("tcomm");
                    } else {
                        activeSearches = new ArrayList<String>();
                    }

                    // start an active search on all channels
                    service.searchAll(null, activeSearches, false);
                    // enumerate any pre-existing services
                    List<Device> devices = getKnownDevicesExceptTCOMMOnlyTransports(service, IdFilterService);
                    if (devices != null) {
                        for (Device dd : devices) {
                            try {
                                // A device whose wrapping or reporting throws is skipped, and the
                                // rest are still reported.
                                mServiceDiscoveryListener.installServiceDiscovered(new RemoteInstallServiceImpl(dd));
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }
                    StringBuilder msg = new StringBuilder();
                    msg.append("Number of initial devices supporting:").append(devices != null ? devices.size() : 0);
                }
            }
        } catch (final h e) {
            // ignored
        } finally {
            // Closes the connection whether registration succeeded or failed with h; other
            // exception types propagate after the close.
            if (rc != null) {
                rc.close();
            }
        }
    }

    /**
     * Deregisters the callback under the same lock as registration; every exception is swallowed,
     * and the connection is closed in the inner finally.
     */
    public static void removeRegistrarListener() {
        try {
            Connection<Registrar.Iface, Registrar.Client> rc = WhisperLinkUtil.getRegistrarConnection();
            try {
                Registrar.Iface service = rc.connect();
                if (mRegistrarCallbackHandlerService != null) {
                    // clean up when removing this install service
                    synchronized (mServiceRegistrarCallbackLock) {
                        service.deregisterCallback(((WPCallback) mRegistrarCallbackHandlerService.findProcessor(InstallServiceRegistrarListener.class))
                                .getRegisteredCallback());
                    }
                }
            } finally {
                rc.close();
            }
        } catch (final Exception e) {
            // ignored
        }
    }

    /**
     * Clears the server reference after stopping it, so a repeated call does nothing.
     */
    public static void shutdownAdapter() {
        if (mRegistrarCallbackHandlerService != null) {
            cleanupCallbackHandler();
            mRegistrarCallbackHandlerService = null;
        }
    }

}
