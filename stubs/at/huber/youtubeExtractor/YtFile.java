// Small replacement for the (unserved) YouTube extractor library (at.huber.youtubeExtractor), written from the app's calls.
package at.huber.youtubeExtractor;

/** One stream of a video: its address and format. */
public class YtFile {
    private final Format format;
    private final String url;

    YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public Format getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
