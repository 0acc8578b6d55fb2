package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio;

import com.jaku.model.Device;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio.RemoteAudio;

/** Implémentation de l'interface AIDL IRemoteAudioInterface.
 * Elle expose le service RemoteAudio.
 * setDevice permet d'informer le service de l'appareil auquel il doit se connecter
 */
public class RemoteAudioInterfaceImpl extends IRemoteAudioInterface.Stub {

    // Le service contrôlé par cette interface
    public final RemoteAudio service;

    /**
     * The service is kept for the lifetime of this binder and receives every toggle.
     */
    public RemoteAudioInterfaceImpl(RemoteAudio service) {
        super();
        this.service = service;
    }

    /*
    * Enregistre dans le gestionnaire d'appareils l'appareil dont l'adresse est donnée
    * et en fait l'appareil courant
    * */
    @Override
    public void setDevice(String ipAddress) {
        // Each call builds a new Device holding only the host, registers it and makes it current.
        Device device = new Device();
        device.setHost(ipAddress);

        DeviceManager dm = DeviceManager.getInstance();
        dm.create(device);
        dm.setAsCurrentDevice(device);
    }

    /*
    * Bascule l'audio à distance du service
    * */
    @Override
    public void toggleRemoteAudio() {
        // The state is flipped before it is applied, so applyState acts on the new value.
        service.toggleState();
        service.applyState();
    }

    @Override
    public boolean isRemoteAudioActive() {
        // Reads the static flag on RemoteAudio, not the state of this binder's service.
        return RemoteAudio.isActive;
    }
}
