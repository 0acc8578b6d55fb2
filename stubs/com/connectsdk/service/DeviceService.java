// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Collections;
import java.util.List;

/**
 * One way of talking to a TV. This base class is the service of every protocol that needs a
 * session with the TV that this replacement does not open (Cast's): it is discovered and listed,
 * but connect() fails with a ServiceCommandError, so no MediaControl or MediaPlayer is offered.
 * The Android TV remote services ("AndroidTV", "AndroidTV2") connect at once: the app's
 * AndroidTVManager speaks their protocol once the device is ready. RokuService (ECP), DIALService
 * (DIAL REST), WebOSTVService (webOS TV's second-screen socket) and DLNAService (UPnP AVTransport)
 * do their protocol's work.
 */
public class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    /** How a service reports its connection to the device that holds it. */
    public interface Listener {
        void onConnected(DeviceService service);

        void onConnectionFailed(DeviceService service, ServiceCommandError error);
    }

    protected final ServiceDescription serviceDescription;
    protected PairingType pairingType = PairingType.NONE;
    protected volatile boolean connected;
    protected Listener listener;

    public DeviceService(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    /** The service for a description: Roku's ECP, DIAL, webOS, DLNA, the Android TV remote, or this base for the other protocols. */
    public static DeviceService create(ServiceDescription description) {
        switch (description.getServiceID()) {
            case RokuService.ID:
                return new RokuService(description);
            case DIALService.ID:
                return new DIALService(description);
            case WebOSTVService.ID:
                return new WebOSTVService(description);
            case DLNAService.ID:
                return new DLNAService(description);
            case "AndroidTV":
            case "AndroidTV2":
                return new DeviceService(description) {
                    @Override
                    public void connect() {
                        Util.runInBackground(this::ready);
                    }
                };
            default:
                return new DeviceService(description);
        }
    }

    public ServiceDescription getServiceDescription() { return serviceDescription; }

    public String getServiceName() { return serviceDescription.getServiceID(); }

    /** Capability names as ConnectableDevice.hasCapability asks for them. */
    public List<String> getCapabilities() { return Collections.emptyList(); }

    public boolean isConnected() { return connected; }

    public void setListener(Listener listener) { this.listener = listener; }

    public void setPairingType(PairingType pairingType) { this.pairingType = pairingType; }

    /** The paired protocols would send the TV's PIN here; no service of this replacement asks for one. */
    public void sendPairingKey(String pairingKey) {
    }

    public void connect() {
        fail(new ServiceCommandError(501, getServiceName()
                + " needs a paired session with the TV, which this replacement does not open"));
    }

    public void disconnect() {
        connected = false;
    }

    protected void ready() {
        connected = true;
        if (listener != null) listener.onConnected(this);
    }

    protected void fail(ServiceCommandError error) {
        connected = false;
        if (listener != null) listener.onConnectionFailed(this, error);
    }

    /** A network call off the main thread, its result or error reported on the main thread. */
    protected interface Call<T> {
        T run() throws Exception;
    }

    protected <T> void request(String keycode, Call<T> call, ResponseListener<? super T> l) {
        Util.runInBackground(() -> {
            try {
                T result = call.run();
                if (l != null) Util.runOnUI(() -> l.onSuccess(result));
            } catch (Exception e) {
                ServiceCommandError error = e instanceof ServiceCommandError ? (ServiceCommandError) e
                        : new ServiceCommandError(500, String.valueOf(e.getMessage()), keycode);
                if (l != null) Util.runOnUI(() -> l.onError(error));
            }
        });
    }
}
