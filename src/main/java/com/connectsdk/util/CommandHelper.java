package com.connectsdk.util;

import android.content.Context;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.ServiceDescription;

/** The ECP address of the connected Roku, as discovery found it. */
public final class CommandHelper {
    private CommandHelper() {
    }

    /** "http://host:port/" of the connected TV's Roku service, or "" when no Roku is connected. */
    public static String getDeviceURL(Context context) {
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        DeviceService roku = device == null ? null : device.getServiceByName("Roku");
        if (roku == null) return "";
        ServiceDescription d = roku.getServiceDescription();
        return "http://" + d.getIpAddress() + ":" + d.getPort() + "/";
    }

    /** The icon of an installed Roku app (ECP query/icon). */
    public static String getIconURL(Context context, String appId) {
        return getDeviceURL(context) + "query/icon/" + appId;
    }
}
