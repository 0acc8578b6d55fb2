/*
 * Mutable value object for one media item, holding a title, media name, path, duration, numeric id
 * and album name. It holds no logic of its own. Lists of it are delivered through
 * DataMediaListener.success and ListFileSuccess.onSuccess.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.model;

/**
 * The no-argument constructor leaves every field null or zero. duration stays 0 unless the
 * four-argument constructor or setDuration sets it. id and albumName are set only through their setters.
 */
public class MediaObject {

    private String title;
    private String mediaName;
    private String mediaPath;
    /**
     * Stored exactly as given, with no unit or range check, so negative values pass through
     * unchanged.
     */
    private long duration;
    private int id;
    private String albumName;

    public MediaObject() {

    }

    public MediaObject(String title, String mediaName, String mediaPath) {
        this.title = title;
        this.mediaName = mediaName;
        this.mediaPath = mediaPath;
    }

    /**
     * This is the only constructor that fills duration; the other fields match the three-argument
     * form.
     */
    public MediaObject(String title, String mediaName, String mediaPath, long duration) {
        this.title = title;
        this.mediaName = mediaName;
        this.mediaPath = mediaPath;
        this.duration = duration;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    /**
     * Overwrites the path with no validation, and null is accepted.
     */
    public void setMediaPath(String imagePath) {
        this.mediaPath = imagePath;
    }

    public int getId() {
        return id;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
