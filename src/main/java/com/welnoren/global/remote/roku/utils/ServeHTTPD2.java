package com.welnoren.global.remote.roku.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import fi.iki.elonen.NanoHTTPD;

/**
 * The phone's local HTTP server that the TV fetches cast files from: the request path is the
 * file's absolute path on the device, and only files inside the given folder (the folder of the
 * file being cast) are served. A "Range: bytes=a-b" request gets that part (206), so the TV's
 * player can seek.
 */
public class ServeHTTPD2 extends NanoHTTPD {

    private final File folder;

    public ServeHTTPD2(int port, File folder) {
        super(port);
        this.folder = folder;
    }

    @Override
    public Response serve(IHTTPSession session) {
        File file = new File(session.getUri());
        if (!isInFolder(file) || !file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null) mime = "application/octet-stream";
        long length = file.length();
        try {
            String range = session.getHeaders().get("range");
            if (range != null && range.startsWith("bytes=")) {
                String[] bounds = range.substring(6).split("-", 2);
                long start = bounds[0].isEmpty() ? length - Long.parseLong(bounds[1]) : Long.parseLong(bounds[0]);
                long end = bounds[0].isEmpty() || bounds.length < 2 || bounds[1].isEmpty() ? length - 1 : Math.min(Long.parseLong(bounds[1]), length - 1);
                if (start < 0 || start > end) {
                    Response response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                    response.addHeader("Content-Range", "bytes */" + length);
                    return response;
                }
                InputStream in = new FileInputStream(file);
                in.skip(start);
                Response response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mime, in, end - start + 1);
                response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
                response.addHeader("Accept-Ranges", "bytes");
                return response;
            }
            Response response = newFixedLengthResponse(Response.Status.OK, mime, new FileInputStream(file), length);
            response.addHeader("Accept-Ranges", "bytes");
            return response;
        } catch (IOException | NumberFormatException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    /** Compares canonical paths, so neither ".." nor a link leads out of the folder. */
    private boolean isInFolder(File file) {
        try {
            return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
