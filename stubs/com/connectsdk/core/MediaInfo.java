// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.core;

/** What MediaPlayer is asked to show: a URL, its MIME type, a title and a description. */
public class MediaInfo {
    private final String url;
    private final String mimeType;
    private final String title;
    /**
     * Unlike ConnectSDK's MediaInfo, this stub has no getDescription, so a description set on the
     * Builder cannot be read back.
     */
    private final String description;

    private MediaInfo(Builder b) {
        url = b.url;
        mimeType = b.mimeType;
        title = b.title;
        description = b.description;
    }

    public String getUrl() { return url; }
    public String getMimeType() { return mimeType; }
    public String getTitle() { return title; }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;
        private String description;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
