/*
 * Two-outcome callback: success hands over a list of AlbumMedia entries, and error hands over a
 * message string.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.callbacks;

import com.welnoren.global.remote.roku.screen.fragment.cast.model.AlbumMedia;

import java.util.ArrayList;

public interface DataMediaAlbumListener {
    void success(ArrayList<AlbumMedia> arrayList);
    void error(String message);
}
