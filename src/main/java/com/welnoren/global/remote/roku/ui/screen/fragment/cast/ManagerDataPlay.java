/*
 * One process-wide instance, created lazily under the class lock, holds the cast state as public
 * fields and list properties. Setters store the caller's list by reference, and getters return the
 * stored list itself, so the caller and this holder share one list. Whoever opens the cast screen
 * writes here first, and the cast screen reads the same instance.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import java.util.ArrayList;

/**
 * What the cast screen is to play, filled in by the screen that opens it: the media type
 * (CastMediaActivity's PHOTO_OFFLINE, VIDEO_OFFLINE, ...), the current item's title, path, thumbnail,
 * author and position, the video's duration in milliseconds, and the lists the player steps through.
 */
public class ManagerDataPlay {
    /**
     * Set once by getInstance and kept for as long as the process runs.
     */
    private static ManagerDataPlay instance;

    /**
     * Starts empty rather than null, so string comparisons on it need no null check.
     */
    public String typeCast = "";
    public String titleCast;
    public String pathCast;
    public String thumbCast;
    public String authorCast;
    public int currentPosCast;
    /**
     * Starts at 0L, so reading it before a video is set gives zero.
     */
    public Long duration = 0L;
    /**
     * Raw ArrayLists, so element types are not checked here and readers cast each item themselves.
     */
    private ArrayList listMedia = new ArrayList();
    private ArrayList listAudio = new ArrayList();
    private ArrayList listPhotoOnl = new ArrayList();
    private int typePlay;

    public static synchronized ManagerDataPlay getInstance() {
        if (instance == null) {
            instance = new ManagerDataPlay();
        }
        return instance;
    }

    public ArrayList getListMedia() {
        return listMedia;
    }

    public void setListMedia(ArrayList listMedia) {
        this.listMedia = listMedia;
    }

    public ArrayList getListAudio() {
        return listAudio;
    }

    public void setListAudio(ArrayList listAudio) {
        this.listAudio = listAudio;
    }

    public ArrayList getListPhotoOnl() {
        return listPhotoOnl;
    }

    public void setListPhotoOnl(ArrayList listPhotoOnl) {
        this.listPhotoOnl = listPhotoOnl;
    }

    /** The web media dialog's pick: the position the cast screen starts from. */
    public void setPosSelected(int posSelected) {
        this.currentPosCast = posSelected;
    }

    public void setTypePlay(int typePlay) {
        this.typePlay = typePlay;
    }
}
