// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.ServiceDescription;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One TV on the network (one IP address) with the services discovery found on it. connect()
 * connects every service; the device is ready once all have answered and at least one of them
 * connected, and failed when none did. Listeners are called on the main thread.
 */
public class ConnectableDevice {
    private final String ipAddress;
    private final List<DeviceService> services = new CopyOnWriteArrayList<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType = DeviceService.PairingType.NONE;
    private int pendingConnections;
    private ServiceCommandError lastError;
    private boolean reported;
    private volatile long lastSeen;

    public ConnectableDevice(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Only connection and connection-failure answers reach this device. Its listeners therefore
     * never get onPairingRequired or onCapabilityUpdated from this stub, whereas ConnectSDK's
     * device passes a service's pairing request on to them.
     */
    private final DeviceService.Listener serviceListener = new DeviceService.Listener() {
        @Override
        public void onConnected(DeviceService service) {
            serviceAnswered(null);
        }

        @Override
        public void onConnectionFailed(DeviceService service, ServiceCommandError error) {
            serviceAnswered(error);
        }
    };

    /** When discovery last heard from this TV. */
    public long lastSeen() { return lastSeen; }

    public void lastSeen(long time) { lastSeen = time; }

    /** Adds or replaces the service with the same id; true when it is new. */
    public boolean addService(DeviceService service) {
        service.setListener(serviceListener);
        service.setPairingType(pairingType);
        DeviceService old = getServiceByName(service.getServiceName());
        services.remove(old);
        services.add(service);
        return old == null;
    }

    private DeviceService first() {
        return services.isEmpty() ? null : services.get(0);
    }

    /** The unique device name from the TV's description, or the IP address without one. */
    public String getId() {
        DeviceService s = first();
        return s != null && s.getServiceDescription().getUUID() != null ? s.getServiceDescription().getUUID() : ipAddress;
    }

    public String getIpAddress() { return ipAddress; }

    public String getFriendlyName() {
        DeviceService s = first();
        return s == null ? null : s.getServiceDescription().getFriendlyName();
    }

    public String getModelName() {
        DeviceService s = first();
        return s == null ? null : s.getServiceDescription().getModelName();
    }

    public ServiceDescription getServiceDescription() {
        DeviceService s = first();
        return s == null ? null : s.getServiceDescription();
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService s : services) {
            if (s.getServiceName().equals(name)) return s;
        }
        return null;
    }

    /** The ids of this TV's services, such as "Roku, DIAL". */
    public String getServiceId() {
        List<String> ids = new ArrayList<>();
        for (DeviceService s : services) ids.add(s.getServiceName());
        return String.join(", ", ids);
    }

    public String getConnectedServiceNames() {
        return services.isEmpty() ? null : getServiceId();
    }

    /** The first service offering the capability, or null. */
    public <T> T getCapability(Class<T> capability) {
        for (DeviceService s : services) {
            if (capability.isInstance(s)) return capability.cast(s);
        }
        return null;
    }

    public boolean hasCapability(String capability) {
        for (DeviceService s : services) {
            if (s.getCapabilities().contains(capability)) return true;
        }
        return false;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public DeviceService.PairingType getPairingType() { return pairingType; }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
        for (DeviceService s : services) s.setPairingType(pairingType);
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService s : services) s.sendPairingKey(pairingKey);
    }

    public boolean isConnected() {
        for (DeviceService s : services) {
            if (s.isConnected()) return true;
        }
        return false;
    }

    public void connect() {
        List<DeviceService> all = new ArrayList<>(services);
        synchronized (this) {
            pendingConnections = all.size();
            lastError = null;
            reported = false;
        }
        if (all.isEmpty()) serviceAnswered(new ServiceCommandError(404, "No service found on " + ipAddress));
        for (DeviceService s : all) s.connect();
    }

    private void serviceAnswered(ServiceCommandError error) {
        boolean ready;
        ServiceCommandError failure;
        synchronized (this) {
            if (error != null) lastError = error;
            if (--pendingConnections > 0 || reported) return;
            reported = true;
            ready = isConnected();
            failure = lastError;
        }
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener l : listeners) {
                if (ready) l.onDeviceReady(this);
                else l.onConnectionFailed(this, failure);
            }
        });
    }

    public void disconnect() {
        boolean was = isConnected();
        for (DeviceService s : services) s.disconnect();
        if (was) {
            Util.runOnUI(() -> {
                for (ConnectableDeviceListener l : listeners) l.onDeviceDisconnected(this);
            });
        }
    }
}
