/*
 * Receiving-side implementation of IRemoteAudioInterface. setDevice registers a device for the
 * given host with the shared DeviceManager and selects it. toggleRemoteAudio calls two RemoteAudio
 * service methods in order, and isRemoteAudioActive returns a static RemoteAudio flag.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.remoteaudio;

import android.os.RemoteException;

import com.jaku.model.Device;

public class RemoteAudioInterfaceImpl extends IRemoteAudioInterface.Stub {
    private RemoteAudio service;

    public RemoteAudioInterfaceImpl(RemoteAudio service) {
        this.service = service;
    }

    @Override
    public void setDevice(String deviceAddr) throws RemoteException {
        Device deviceInfo = new Device();
        deviceInfo.setHost(deviceAddr);
        // create runs first so the lookup in setAsCurrentDevice can find the new entry.
        DeviceManager.getInstance().create(deviceInfo).setAsCurrentDevice(deviceInfo);
    }

    @Override
    public void toggleRemoteAudio() throws RemoteException {
        service.m36945h();
        service.m36948k();
    }

    @Override
    public boolean isRemoteAudioActive() throws RemoteException {
        return RemoteAudio.f26479d;
    }
}
