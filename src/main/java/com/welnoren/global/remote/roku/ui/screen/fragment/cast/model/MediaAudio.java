/*
 * A plain holder filled through setters; every field stays null until its setter runs.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.model;

/**
 * A song found on the device: its title, album, artist and file path.
 */
public class MediaAudio {
    private String songTitle;
    private String songAlbum;
    private String songArtist;
    /**
     * Kept as a String rather than a Uri, and nothing here checks that the file still exists.
     */
    private String songPath;

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public void setSongAlbum(String songAlbum) {
        this.songAlbum = songAlbum;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public void setSongArtist(String songArtist) {
        this.songArtist = songArtist;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }
}
