/*
 * Receives registrar callbacks for added and removed services and passes on those from remote
 * devices whose service id matches the configured install id to WhisperPlayInstallServiceAdaptor.
 * createProcessor wraps this object in a RegistrarCb processor, so a WhisperLink server can
 * dispatch the callbacks to it.
 */
package com.zalsalia.whisperplay.install.impl;

import a0.a.a.h;
import a0.a.a.i;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.RegistrarCb;
import com.zalsalia.whisperlink.services.DefaultCallback;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

/**
 * Listener for Registrar callbacks for the purpose of the InstallService
 */
public class InstallServiceRegistrarListener extends DefaultCallback implements RegistrarCb.Iface {

    /**
     * Static, so each new listener overwrites the id that every instance compares against.
     */
    public static String mInstallServiceId;
    public static final String TAG = "InstallServiceListener";

    /**
     * Sets the id that serviceAdded and serviceRemoved match against Description.getSid().
     */
    public InstallServiceRegistrarListener(final String serviceId) {
        mInstallServiceId = serviceId;
    }

    /**
     * Lets the hosting server route incoming RegistrarCb calls to the methods of this object.
     */
    @Override
    public i createProcessor() {
        return new RegistrarCb.Processor<RegistrarCb.Iface>(this);
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    /**
     * Discovery and search completion are accepted and ignored.
     */
    @Override
    public void discoveryComplete(final String explorerId) throws h {
    }

    @Override
    public void searchComplete(final String explorerId) throws h {
    }

    /**
     * Reports a matching remote device to the adaptor, which wraps it for the discovery listener.
     */
    @Override
    public void serviceAdded(final Device device, final Description description, final String channel) throws h {
        if (WhisperLinkUtil.isLocalDevice(device)) {
            // ignore services on the local device
            return;
        }
        if (description.getSid().equals(mInstallServiceId)) {
            // Additions seen over the tcomm channel are not reported.
            if (!channel.equals("tcomm")) {
                StringBuilder msg = new StringBuilder();
                msg.append("RegistrarCb: install service added - ");
                msg.append(device.getUuid()).append(" [").append(channel).append("]");
                WhisperPlayInstallServiceAdaptor.deviceAdded(device);
            }
        }
    }

    @Override
    public void serviceRemoved(final Device device, final Description description, final String channel) throws h {
        if (WhisperLinkUtil.isLocalDevice(device)) {
            // ignore services on the local device
            return;
        }
        // Unlike additions, removals are reported whatever channel they arrive on.
        if (description.getSid().equals(mInstallServiceId)) {
            StringBuilder msg = new StringBuilder();
            msg.append("RegistrarCb: install route removed - ");
            msg.append(device.getUuid()).append(" [").append(channel).append("]");
            msg.append(" remain routes").append(device.getRoutes().toString());
            WhisperPlayInstallServiceAdaptor.deviceRemoved(device);
        }
    }

}
