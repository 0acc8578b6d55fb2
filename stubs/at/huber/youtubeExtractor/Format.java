// Small replacement for the (unserved) YouTube extractor library (at.huber.youtubeExtractor), written from the app's calls.
package at.huber.youtubeExtractor;

/** A stream's container ("mp4", "webm", ...), picture height and audio bitrate (-1: no audio). */
public class Format {
    private final String ext;
    private final int height;
    private final int audioBitrate;

    Format(String ext, int height, int audioBitrate) {
        this.ext = ext;
        this.height = height;
        this.audioBitrate = audioBitrate;
    }

    public String getExt() {
        return ext;
    }

    public int getHeight() {
        return height;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}
