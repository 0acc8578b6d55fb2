/*
 * Holds one display name and the devices grouped under it; getArrType returns the live list, so
 * getArrayTV adds same-named devices through it.
 */
package com.welnoren.global.remote.roku.screen.connect;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;

public class TVObject {
    private  String tvName ;
    private ArrayList<ConnectableDevice> arrType = new ArrayList<>();

    public TVObject(String tvName, ArrayList<ConnectableDevice> arrType) {
        this.tvName = tvName;
        this.arrType = arrType;
    }

    public String getTvName() {
        return tvName;
    }

    public ArrayList<ConnectableDevice> getArrType() {
        return arrType;
    }
}
