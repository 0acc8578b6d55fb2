/*
 * Each callback carries the device that was tried, so one listener can tell apart the outcomes of
 * several attempts.
 */
package com.welnoren.global.remote.roku.utils;

import com.connectsdk.device.ConnectableDevice;

/** The outcome of TVConnect.connectDevice, brand pairing included. */
public interface ConnectDeviceListener {
    void onSuccess(ConnectableDevice connectableDevice);

    void onFail(ConnectableDevice connectableDevice);
}
