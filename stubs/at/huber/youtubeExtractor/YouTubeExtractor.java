// Small replacement for the (unserved) YouTube extractor library (at.huber.youtubeExtractor), written from the app's calls.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Reads a watch page's player response (ytInitialPlayerResponse) and hands its directly playable
 * streams and the video's details to onExtractionComplete (null when the page gives none). The
 * system property "youtube.base" (scheme and host, e.g. http://127.0.0.1:8099) points it at
 * another server.
 */
public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private VideoMeta videoMeta;

    /**
     * The context is ignored here; the library keeps it for its cache.
     */
    public YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink) {
        execute(youtubeLink);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        try {
            Uri link = Uri.parse(params[0]);
            String base = System.getProperty("youtube.base", "https://www.youtube.com");
            // Only the v parameter is read, so a youtu.be link gives a null videoId; the library
            // also matches short links.
            String videoId = link.getQueryParameter("v");
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/watch?v=" + videoId).openConnection();
            String page;
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                page = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
            int start = page.indexOf("ytInitialPlayerResponse");
            if (start < 0) return null;
            start = page.indexOf('{', start);
            JSONObject player = new JSONObject(new org.json.JSONTokener(page.substring(start)));
            JSONObject details = player.getJSONObject("videoDetails");
            videoMeta = new VideoMeta(videoId, details.optString("title"), details.optLong("lengthSeconds"));
            SparseArray<YtFile> files = new SparseArray<>();
            JSONObject streaming = player.getJSONObject("streamingData");
            add(files, streaming.optJSONArray("formats"), true);
            add(files, streaming.optJSONArray("adaptiveFormats"), false);
            return files;
        } catch (Exception e) {
            return null;
        }
    }

    private static void add(SparseArray<YtFile> files, JSONArray formats, boolean muxed) {
        if (formats == null) return;
        for (int i = 0; i < formats.length(); i++) {
            JSONObject f = formats.optJSONObject(i);
            // Ciphered streams without a plain url are skipped; the library deciphers their
            // signature.
            if (f == null || !f.has("url")) continue;
            String mime = f.optString("mimeType");
            String ext = mime.contains("/") ? mime.substring(mime.indexOf('/') + 1).split(";")[0] : mime;
            int audio = muxed || mime.startsWith("audio") ? f.optInt("bitrate", 0) / 1000 : -1;
            files.put(f.optInt("itag"), new YtFile(new Format(ext, f.optInt("height", -1), audio), f.optString("url")));
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, videoMeta);
    }

    @Override
    protected void onCancelled(SparseArray<YtFile> ytFiles) {
        super.onCancelled(ytFiles);
    }
}
