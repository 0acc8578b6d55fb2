/*
 * Keeps a registry of audio Device wrappers and a current device behind a lazily created shared
 * instance. Callers register a com.jaku.model.Device with create and may select it with
 * setAsCurrentDevice. They then pass the same info object to the query methods, which find the
 * wrapper by equals and forward to it only when it reports ready. Every public method synchronizes
 * on the manager.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.remoteaudio;

import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.device.Device;
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.network.RokuDeviceAudio;

import io.reactivex.Completable;

import java.util.HashSet;
import java.util.Set;

public class DeviceManager {

    /**
     * Set lazily by getInstance; the constructor stays public, so separate instances with their
     * own registries can also exist.
     */
    private static DeviceManager instance;

    private Device currentDevice;
    private Set<Device> deviceSet;

    public DeviceManager() {
        currentDevice = Device.NULL;
        deviceSet = new HashSet<>();
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * The device should already be registered through create. Otherwise the lookup yields
     * Device.NULL.
     */
    public synchronized DeviceManager setAsCurrentDevice(com.jaku.model.Device deviceInfo) {
        currentDevice = getDeviceWithMeta(deviceInfo);
        return this;
    }


    public synchronized DeviceManager create(com.jaku.model.Device deviceInfo) {
        // Device does not override equals or hashCode, so the set compares by identity, and each
        // call adds a new entry even for the same info.
        deviceSet.add(new Device(deviceInfo));
        return this;
    }

    public synchronized int getMediaPlayerState(com.jaku.model.Device deviceInfo) {
        Device deviceWithMeta = getDeviceWithMeta(deviceInfo);
        if (deviceWithMeta.isReady()) {
            return deviceWithMeta.getMediaPlayerState();
        } else {
            // When the device is not ready this logs and returns 0, the same value the ready path
            // gets from Device.getMediaPlayerState.
            handleDeviceNotReady(deviceInfo);
            return 0;
        }
    }

    public synchronized Device.State getState(com.jaku.model.Device deviceInfo) {
        // A null info object or null host returns READY without any lookup.
        if (deviceInfo == null || deviceInfo.getHost() == null) {
            return Device.State.READY;
        }
        return getDeviceWithMeta(deviceInfo).getState();
    }

    public synchronized com.jaku.model.Device getCurrentDevice() {
        // getDeviceWithMeta never returns null; the null branch falls back to a fresh, empty info
        // object.
        return currentDevice == null ? new com.jaku.model.Device() : currentDevice.getDeviceInfo();
    }

    public synchronized Completable setRokuAudioDevice(com.jaku.model.Device device, String audioDevice) {

        Logger.logd("setRokuAudioDevice with addr: " + audioDevice, new Object[0]);
        Device deviceWithMeta = getDeviceWithMeta(device);
        if (deviceWithMeta.isReady()) {
            return deviceWithMeta.setAudioDevice(audioDevice);
        } else {
            // Fails at call time, unlike getRokuDeviceAudioState, which reports not-ready as an
            // error to the subscriber.
            throw new IllegalStateException("Device not ready: " + device);
        }
    }

    public synchronized Completable getRokuDeviceAudioState(final com.jaku.model.Device device, final RokuDeviceAudio rokuDeviceAudio) {

        final Device deviceWithMeta = getDeviceWithMeta(device);
        if (deviceWithMeta.isReady()) {
            return deviceWithMeta.queryDeviceAudio(rokuDeviceAudio);
        } else {
            // Returns an errored Completable instead of throwing, so the failure reaches onError
            // only when the Completable is subscribed.
            return Completable.error(new IllegalStateException("Device not ready: " + device));
        }
    }

    // Returns the matching device, or Device.NULL when none matches
    private synchronized Device getDeviceWithMeta(com.jaku.model.Device deviceInfo) {
        // An empty set returns Device.NULL.
        Device outputDev = Device.NULL;
        for (Device currDev : deviceSet) {
            // Matching uses com.jaku.model.Device.equals; when duplicates exist, HashSet iteration
            // order decides which wrapper is returned.
            if (currDev.getDeviceInfo().equals(deviceInfo)) {
                outputDev = currDev;
                break;
            }
        }
        return outputDev;
    }

    private void handleDeviceNotReady(com.jaku.model.Device deviceInfo) {
        Logger.logd("Device not ready: " + deviceInfo, new Object[0]);
    }
}
