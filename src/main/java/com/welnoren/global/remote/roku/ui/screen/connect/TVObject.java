/*
 * Pairs a TV name with a list of ConnectableDevice entries. The constructor replaces the default
 * empty list with the caller's list, so passing null leaves arrType null.
 */
package com.welnoren.global.remote.roku.ui.screen.connect;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

public class TVObject {
    public String tvName;
    public List<ConnectableDevice> arrType = new ArrayList<>();


    public String getTvName() {
        return tvName;
    }

    public List<ConnectableDevice> getArrType() {
        return arrType;
    }

    public TVObject(String tvName, List<ConnectableDevice> arrType) {
        this.tvName = tvName;
        this.arrType = arrType;
    }
}
