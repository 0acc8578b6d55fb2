/*
 * Holds process-wide connection state for all screens in one lazily made singleton. The UI and the
 * background reconnect worker read and set the current device through it, and the reconnect worker
 * fills it only while it is still empty. disconnect resets everything tied to one TV and leaves
 * the app-wide flags and counters alone. The channel list is never null: both disconnect and its
 * setter put an empty list in place of nothing.
 */
package com.connectsdk;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.jaku.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one shared connection state: the TV that is connected now (and the Android TV entry
 * of the same set), the name it is shown under, and the flags and counters the screens share.
 */
public class TVConnectController {
    private static TVConnectController instance;

    public boolean isShowAds;
    public boolean isSeenRewardAds;
    public boolean isCast;
    public boolean isSound;
    /**
     * Read by the reconnect worker, which does not set a TV while this is true.
     */
    public boolean isIRMode;
    public boolean isRewardRemote;
    public boolean isClickItem;
    public boolean isContainDevice;

    public int numberStartCastTier1;
    public int numberPremiumSaleStartCastTier1;
    public int numberClosePremium;
    public int clickVipRemote;

    public float volume;

    public String nameDeviceSave;
    public String nameService;
    public String nameTvContain;
    /** The name the user gave the connected TV; without one, its friendly name is shown. */
    public String deviceName;

    private ConnectableDevice connectableDevice;
    private ConnectableDevice connectableDeviceClick;
    private ConnectableDevice connectableDeviceAndroidTV;
    private MediaControl mediaControl;
    private List<Channel> rokuChanelList = new ArrayList<>();
    private boolean byAdbFireTV;

    /**
     * Synchronized, so the UI thread and a background worker calling at the same moment still get
     * one shared instance.
     */
    public static synchronized TVConnectController getInstance() {
        if (instance == null) instance = new TVConnectController();
        return instance;
    }

    public ConnectableDevice getConnectableDevice() {
        return connectableDevice;
    }

    public void setConnectableDevice(ConnectableDevice connectableDevice) {
        this.connectableDevice = connectableDevice;
    }

    /** The TV the user picked last, before it is connected. */
    public void setConnectableDeviceClick(ConnectableDevice connectableDeviceClick) {
        this.connectableDeviceClick = connectableDeviceClick;
    }

    public ConnectableDevice getConnectableDeviceAndroidTV() {
        return connectableDeviceAndroidTV;
    }

    public void setConnectableDeviceAndroidTV(ConnectableDevice connectableDeviceAndroidTV) {
        this.connectableDeviceAndroidTV = connectableDeviceAndroidTV;
    }

    public boolean isConnected() {
        // False both when no TV is set and when the set TV reports itself disconnected, for
        // example after a dropped network.
        return connectableDevice != null && connectableDevice.isConnected();
    }

    /** Drops the connection and forgets the TV, its Android TV entry, name and media control. */
    public void disconnect() {
        // The device is told to disconnect before the reference is dropped; afterwards nothing
        // here can reach it.
        if (connectableDevice != null) connectableDevice.disconnect();
        connectableDevice = null;
        connectableDeviceClick = null;
        connectableDeviceAndroidTV = null;
        mediaControl = null;
        deviceName = null;
        // A new empty list rather than null, so getRokuChanelList callers can iterate without a
        // null check.
        rokuChanelList = new ArrayList<>();
    }

    public String getDeviveName() {
        // The user's name wins only when it is non-empty: deviceName "" with a TV named "Living
        // Room" gives "Living Room", and with no TV connected it gives null.
        if (deviceName != null && !deviceName.isEmpty()) return deviceName;
        return connectableDevice == null ? null : connectableDevice.getFriendlyName();
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMediaControl(MediaControl mediaControl) {
        this.mediaControl = mediaControl;
    }

    public List<Channel> getRokuChanelList() {
        return rokuChanelList;
    }

    public void setRokuChanelList(List<Channel> rokuChanelList) {
        // Null becomes an empty list, which keeps the same never-null rule that disconnect
        // follows.
        this.rokuChanelList = rokuChanelList == null ? new ArrayList<>() : rokuChanelList;
    }

    public boolean getByAdbFireTV() {
        return byAdbFireTV;
    }

    public void setByAdbFireTV(boolean byAdbFireTV) {
        this.byAdbFireTV = byAdbFireTV;
    }
}
