/*
 * Two-outcome callback: success delivers a list of MediaObject items, and error delivers a message
 * string.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.callbacks;

import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;

import java.util.ArrayList;

public interface DataMediaListener {
    void success(ArrayList<MediaObject> arrayList);
    void error(String message);
}
