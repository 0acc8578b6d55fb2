/*
 * Lowercase brand keywords matched, in list order, against device names for cast tracking.
 */
package com.welnoren.global.remote.roku.utils.tracking;

public class NameDevice {
    public static final String[] list = {"samsung","sony","roku","firetv","chromecast","lg","tcl"};
}
