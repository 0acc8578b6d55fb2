/*
 * resources is one list for the whole process, and WebCastActivity and
 * get_downloadable_resource_model_By_Type both lock on the list itself. The getter copies the
 * matching items while holding the lock and returns the copy, so callers can loop over it, or keep
 * it, after the shared list is cleared.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast;

import java.util.ArrayList;

/**
 * The media found on the pages the web browser has loaded, shared by the browser, its media
 * dialog and the cast screen.
 */
public class static_variables {
    public static final ArrayList<downloadable_resource_model> resources = new ArrayList<>();

    /** The found resources of one type, in the order they were found. */
    public static ArrayList<downloadable_resource_model> get_downloadable_resource_model_By_Type(file_type type) {
        ArrayList<downloadable_resource_model> list = new ArrayList<>();
        synchronized (resources) {
            for (downloadable_resource_model item : resources) {
                if (item.getFile_type() == type) list.add(item);
            }
        }
        return list;
    }
}
