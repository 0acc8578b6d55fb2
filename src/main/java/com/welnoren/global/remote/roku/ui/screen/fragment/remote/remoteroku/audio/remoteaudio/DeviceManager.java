/*
 * Keeps a process-wide registry of Roku devices, each wrapping a jaku device info, and tracks
 * which one is current. create registers a device, and every lookup goes through
 * getDeviceWithMeta, which returns null when no registered device has equal info.
 * getMediaPlayerState, setRokuAudioDevice and getRokuDeviceAudioState call isReady on that result,
 * so create must run for a device before them or they throw a NullPointerException. Instance
 * methods that touch the set are synchronized on the single instance.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.device.Device;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.network.RokuDeviceAudio;
import io.reactivex.Completable;

import java.util.HashSet;
import java.util.Set;

public class DeviceManager {
    public static DeviceManager instance;
    public Device currentDevice = Device.NULL;
    public final Set<Device> deviceSet = new HashSet<>();

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }


    /**
     * If the info is unregistered, currentDevice becomes null, and getCurrentDevice then returns
     * an empty device.
     */
    public synchronized DeviceManager setAsCurrentDevice(com.jaku.model.Device deviceInfo) {
        this.currentDevice = getDeviceWithMeta(deviceInfo);
        return this;
    }

    public synchronized DeviceManager create(com.jaku.model.Device deviceInfo) {
        deviceSet.add(new Device(deviceInfo));
        return this;
    }

    public synchronized int getMediaPlayerState(com.jaku.model.Device deviceInfo) {
        Device device = getDeviceWithMeta(deviceInfo);
        if (device.isReady()) {
            return device.getMediaPlayerState();
        }

        // Only logs; the caller gets 0 as the state.
        handleDeviceNotReady(deviceInfo);
        return  0;
    }

    public synchronized Device.State getState(com.jaku.model.Device deviceInfo) {
        // Without a host there is nothing to look up, so the device is reported as READY.
        if (deviceInfo == null || deviceInfo.getHost() == null) {
            return Device.State.READY;
        }
        return getDeviceWithMeta(deviceInfo).getState();
    }


    /**
     * Returns the info of the current device, or an empty device
     * if no current device is set.
     * @return  Device
     */
    public synchronized com.jaku.model.Device getCurrentDevice() {
        return currentDevice == null ? new com.jaku.model.Device() : currentDevice.getDeviceInfo();
    }

    /**
     * Unlike getRokuDeviceAudioState, a device that is not ready makes this throw at call time
     * instead of returning a failing Completable, so callers need a try block here.
     */
    public synchronized Completable setRokuAudioDevice(com.jaku.model.Device deviceInfo, String addr) {
        Logger.logd("setRokuAudioDevice with addr: " + addr, new Object[0]);
        Device device = getDeviceWithMeta(deviceInfo);
        if (device.isReady()) {
            return device.setAudioDevice(addr);
        }

        throw new IllegalStateException("Device not ready: " + deviceInfo);
    }

    public synchronized Completable getRokuDeviceAudioState(com.jaku.model.Device deviceInfo,
            RokuDeviceAudio state) {
        Device device = getDeviceWithMeta(deviceInfo);
        if (device.isReady()) {
            return device.queryDeviceAudio(state);
        }

        return Completable.error(new IllegalStateException("Device not ready: " + deviceInfo));
    }

    /**
     * @param deviceInfo Device to compare and get metadata for
     * @return the registered {@link Device} matching deviceInfo, or null if none matches
     */
    public final synchronized Device getDeviceWithMeta(com.jaku.model.Device deviceInfo) {
        Device found = null;
        // Linear scan by equals; the first match wins.
        for (Device device : deviceSet) {
            if (device.getDeviceInfo().equals(deviceInfo)) {
                found = device;
                break;
            }
        }

        return found;
    }

    public final void handleDeviceNotReady(com.jaku.model.Device deviceInfo) {
        Logger.logd("Device not ready: " + deviceInfo, new Object[0]);
    }

}
