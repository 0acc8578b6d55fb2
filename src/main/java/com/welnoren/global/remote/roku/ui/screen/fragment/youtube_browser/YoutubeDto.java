/*
 * Carries the details of one video as text fields plus a duration and an audio bitrate as longs,
 * all filled by the single constructor and read back through plain getters.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.youtube_browser;

/**
 * Plain value holder. Fields are public and mutable, so the getters return whatever was last
 * assigned, and nothing here checks for null.
 */
public class YoutubeDto {
    public String name;
    public String thumbnail;
    public String url;
    public String quality;
    public String format;
    public long duration;
    public long audioBitrate;

    /**
     * Arguments are stored as given, with no copying or checks; duration and audioBitrate are both
     * longs at the end, so passing them in swapped order still compiles.
     */
    public YoutubeDto(String name, String thumbnail, String url, String quality, String format, long duration, long audioBitrate) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.url = url;
        this.quality = quality;
        this.format = format;
        this.duration = duration;
        this.audioBitrate = audioBitrate;
    }

    public long getAudioBitrate() {
        return audioBitrate;
    }

    public long getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }
}
