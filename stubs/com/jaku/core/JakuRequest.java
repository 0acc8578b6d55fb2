// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one ECP request over HTTP to the address in its request data (the TV's ECP port, as the
 * caller's device URL names it). A non-2xx status is an IOException.
 */
public class JakuRequest {
    private final JakuRequestData requestData;
    private final JakuParser parser;

    public JakuRequest(JakuRequestData requestData, JakuParser parser) {
        this.requestData = requestData;
        this.parser = parser;
    }

    public JakuRequestData getRequestData() {
        return requestData;
    }

    public JakuResponse send() throws IOException {
        String body = http(requestData.getMethod(), requestData.getEndpointUrl());
        return new JakuResponse(parser == null ? body : parser.parse(body));
    }

    /** Plain HTTP exchange shared by the ECP requests; POSTs carry an empty body as ECP expects. */
    public static String http(String method, String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setRequestMethod(method);
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(0);
            c.getOutputStream().close();
        }
        try {
            int code = c.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("ECP " + method + " " + url + " answered " + code);
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            c.disconnect();
        }
    }

    /** Joins the device URL and an ECP path, with exactly one slash between them. */
    public static String join(String deviceUrl, String path) {
        return deviceUrl.endsWith("/") ? deviceUrl + path : deviceUrl + "/" + path;
    }
}
