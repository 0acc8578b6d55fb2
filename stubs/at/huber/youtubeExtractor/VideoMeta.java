// Small replacement for the (unserved) YouTube extractor library (at.huber.youtubeExtractor), written from the app's calls.
package at.huber.youtubeExtractor;

/** A video's title, length in seconds and thumbnail. */
public class VideoMeta {
    private final String videoId;
    private final String title;
    private final long videoLength;

    VideoMeta(String videoId, String title, long videoLength) {
        this.videoId = videoId;
        this.title = title;
        this.videoLength = videoLength;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public String getHqImageUrl() {
        return "https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg";
    }
}
