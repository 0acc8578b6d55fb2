/*
 * A mutable model built either empty or from all four values; callers fill it through setters and
 * add items through the live list from getAlbumPhotos.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.model;

import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;

import java.util.ArrayList;

/**
 * A folder (bucket) of photos or videos: its id, name, cover path and the items in it.
 */
public class AlbumMedia {
    private int id;
    private String name;
    private String coverUri;
    /**
     * Starts as an empty list, so an album made with the no-argument constructor never returns
     * null from getAlbumPhotos.
     */
    private ArrayList<MediaObject> albumPhotos = new ArrayList<>();

    public AlbumMedia() {
    }

    public AlbumMedia(int id, String name, String coverUri, ArrayList<MediaObject> albumPhotos) {
        this.id = id;
        this.name = name;
        this.coverUri = coverUri;
        // The list is stored as passed, not copied, so later changes by the caller show up in the
        // album and the reverse.
        this.albumPhotos = albumPhotos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public ArrayList<MediaObject> getAlbumPhotos() {
        return albumPhotos;
    }
}
