/*
 * Serves device manager calls for the local device. Remote service announcements are resolved to
 * an explorer through the discovery manager, which is then told about the device and each service
 * found or lost. exchangeDeviceServices queues the remote list on a worker thread and at once
 * returns the local device with its registered services. Local lookups read the platform registrar
 * on every call, with no caching.
 */
package com.zalsalia.whisperlink.internal;

import a0.a.a.h;
import a0.a.a.i;

import com.zalsalia.whisperlink.core.platform.DefaultSystemService;
import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.DeviceManager;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.UserInfo;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A default system service that deals with device manager callbacks and handling of
 * services advertised over the network
 * 
 * {@link DefaultSystemService}
 */
public class DeviceManagerService extends DefaultSystemService implements DeviceManager.Iface {
    public static final String TAG = "DeviceManagerService";

    /**
     * Set once in the constructor; it resolves explorer IDs and receives every found and lost
     * event from this service.
     */
    public final DiscoveryManager discoveryManager;
    
    /**
     * @param discoveryManager
     *            the discoveryManager to set
     */
    public DeviceManagerService(DiscoveryManager discoveryManager) {
        Log.info(TAG, "DeviceManagerService instantiating");
        this.discoveryManager = discoveryManager;
    }

    /**
     * Registrar errors propagate as h to getDeviceServices and getLocalService, which both call
     * this.
     */
    private List<Description> getLocalServices() throws h {
		return PlatformCoreManager.getPlatformManager().getRegistrar().getLocalRegisteredServices();
    }
    
    @Override
    public void onServerStart() {
    }

    @Override
    public void onServerStop() {
    }

    @Override
    public Object getProcessorImpl() {
        // The processor built by createProcessor wraps this same instance.
        return this;
    }

    @Override
    public i createProcessor() {
        return new DeviceManager.Processor<DeviceManagerService>(this);
    }

    @Override
    public Description getSystemServiceDescription() {
        return WhisperLinkUtil.getDeviceManagerServiceDescription();
    }

    @Override
    public DeviceCallback getDataExporterFor(String connectionPassword) {
        // Pairs the local device, fetched with false as in getDeviceServices, with the data
        // exporter the registrar store returns for this password.
        return new DeviceCallback(WhisperLinkUtil.getLocalDevice(false),
                RegistrarStore.getRegistrarStore().getDataExporterFor(connectionPassword));
    }

    @Override
    public void remoteServicesFound(final Device device, List<Description> services,
            final String explorerId) throws h {
        // These checks run before the explorer lookup, so bad input always throws h rather than
        // being logged.
        if (services == null || explorerId == null || device == null) {
            throw new h("None of the arguments can be null");
        }

        // An empty list is only logged; the call goes on, so deviceFound still fires for a device
        // with no services.
        if (services.isEmpty()) {
            Log.debug(TAG, "Number of services advertised device :" + WhisperLinkUtil.printDeviceUuid(device)
                + " is empty");
        }

        Explorer e = discoveryManager.getExplorerById(explorerId);
        // An unknown explorer ID is logged and the method returns normally, so the caller gets no
        // error and nothing is reported.
        if (e == null) {
            Log.error(TAG, "Explorer with Id :" + explorerId + ", could not be found");
            return;
        }

        //tell explorers about device, then services
        discoveryManager.deviceFound(e, device);

        // Each description is reported with the same explorer and device, in list order.
        for (final Description description : services) {
            discoveryManager.serviceFound(e, description, device);
        }
    }

    @Override
    public DeviceServices exchangeDeviceServices(final DeviceServices deviceServices, final String explorerId)
            throws h {
        // Only the device and services are checked here on the caller's thread; a null explorerId
        // is caught later inside remoteServicesFound on the worker, where the h is only logged.
        if (deviceServices == null || deviceServices.getDevice() == null ||
                deviceServices.getServices() == null) {
            throw new h("Illegal Arguments. Device/Services cannot be null :" +
                String.valueOf(deviceServices));
        }
        
        // Discovery handling runs off the caller's thread, so its failures never reach the remote
        // caller.
        ThreadUtils.runInWorker("DeviceManagerService_SvcExchng", new Runnable(){
            public void run() {
                try {
                    remoteServicesFound(deviceServices.getDevice(), deviceServices.getServices(), explorerId);
                } catch (h e) {
                    Log.error(TAG, "Exception when adding services from device :" + 
                        WhisperLinkUtil.printDeviceUuid(deviceServices.getDevice()), e);
                }
            }
            
        });

        // The reply is read from the registrar directly and does not wait for the worker to
        // process the remote services.
        return new DeviceServices(WhisperLinkUtil.getLocalDevice(false), 
        PlatformCoreManager.getPlatformManager().getRegistrar().getLocalRegisteredServices());
    }

    @Override
    public void remoteServicesLost(Device device, List<Description> services, String explorerId)
            throws h {
        if (services == null || explorerId == null || device == null) {
            throw new h("None of the arguments can be null");
        }

        if (services.isEmpty()) {
            Log.debug(TAG, "Number of services advertised device :" + WhisperLinkUtil.printDeviceUuid(device) + " is 0");
        }

        // Unlike remoteServicesFound, no device-level call is made; only serviceLost for each
        // description.
        Explorer e = discoveryManager.getExplorerById(explorerId);
        if (e == null) {
            Log.error(TAG, "Explorer with Id :" + explorerId + ", could not be found");
            return;
        }

        for (final Description description : services) {
            discoveryManager.serviceLost(e, description, device);
        }
    }

    @Override
    public void registerUserListener(DeviceCallback listener, boolean filterEmptyUser)
            throws h {
    }

    @Override
    public void deregisterUserListener(DeviceCallback listener) throws h {
    }

    @Override
    public UserInfo getCurrentUserInfo(boolean publicOnly) throws h{
        return null;
    }

    @Override
    public DeviceServices getDeviceServices() throws h {
        return new DeviceServices(WhisperLinkUtil.getLocalDevice(false), getLocalServices());
    }

    @Override
    public DeviceServices getDeviceServicesBySid(String sid) throws h {
        List<Description> services = new ArrayList<Description>();
        // The result holds zero or one service and uses the full device info (true) instead of the
        // short form.
        Description serv = this.getLocalService(sid);
        if (serv != null) {
            services.add(serv);
        }

        return new DeviceServices(getFullDeviceInfo(), services);
    }

    @Override
    public Device getFullDeviceInfo() throws h {
        return WhisperLinkUtil.getLocalDevice(true);
    }

    @Override
    public Description getLocalService(String sid) throws h {
        // A null or empty sid returns null without querying the registrar.
        if (StringUtil.isEmpty(sid)) {
            return null;
        }

        List<Description> services = getLocalServices();

        for (Description desc : services) {
            // The first description whose sid matches is returned; descriptions with a null sid
            // never match.
            if (sid.equals(desc.getSid())) {
                return desc;
            }
        }

        return null;
    }
}
