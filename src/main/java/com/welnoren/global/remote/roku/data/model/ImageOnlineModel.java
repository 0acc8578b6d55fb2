/*
 * A mutable holder with only getters and setters; every field starts null until it is set, so
 * readers should expect null URLs.
 */
package com.welnoren.global.remote.roku.data.model;

/**
 * One result of the online image search: its name, the full image URL and the thumbnail URL.
 */
public class ImageOnlineModel {
    /**
     * No setter checks its value, so any string, empty included, is stored as given.
     */
    private String imageName;
    private String imageURL;
    private String thumbURL;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }
}
