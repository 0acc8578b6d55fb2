// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.request;

import com.jaku.core.JakuRequest;
import com.jaku.core.JakuRequestData;

/** POST {device}/launch/{appId}. */
public class LaunchAppRequest implements JakuRequestData {
    private final String url;
    private final String appId;

    public LaunchAppRequest(String url, String appId) {
        this.url = url;
        this.appId = appId;
    }

    @Override
    public String getEndpointUrl() {
        return JakuRequest.join(url, "launch/" + appId);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
