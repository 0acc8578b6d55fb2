/*
 * Single-method callback that hands an implementer an ArrayList of MediaObject items through
 * onSuccess.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.callbacks;

import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;

import java.util.ArrayList;

public interface ListFileSuccess {
    void onSuccess(ArrayList<MediaObject> listFile);
}
