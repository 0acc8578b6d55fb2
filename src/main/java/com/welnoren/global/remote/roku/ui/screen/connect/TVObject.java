package com.welnoren.global.remote.roku.ui.screen.connect;

import java.util.ArrayList;

public class TVObject {
    public String tvName;
    public ArrayList arrType = new ArrayList();


    public String getTvName() {
        return tvName;
    }

    /**
     * Returns the stored list itself, so changes by the caller show up here.
     */
    public ArrayList getArrType() {
        return arrType;
    }

    /**
     * The list passed in replaces the default empty one, so a null argument leaves arrType null.
     */
    public TVObject(String tvName, ArrayList arrType) {
        this.tvName = tvName;
        this.arrType = arrType;
    }
}
