// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.request;

import com.jaku.core.JakuRequest;
import com.jaku.core.JakuRequestData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** POST {device}/keypress/{key}; a literal such as "Lit_ " is sent URL-encoded. */
public class KeypressRequest implements JakuRequestData {
    private final String url;
    private final String key;

    public KeypressRequest(String url, String key) {
        this.url = url;
        this.key = key;
    }

    @Override
    public String getEndpointUrl() {
        try {
            return JakuRequest.join(url, "keypress/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
