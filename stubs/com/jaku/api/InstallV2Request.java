// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.api;

import com.jaku.core.JakuRequest;
import com.jaku.core.JakuRequestData;

/** POST {device}/install/{appId}: opens the channel store page that installs the app. */
public class InstallV2Request implements JakuRequestData {
    private final String url;
    private final String appId;

    public InstallV2Request(String url, String appId) {
        this.url = url;
        this.appId = appId;
    }

    @Override
    public String getEndpointUrl() {
        return JakuRequest.join(url, "install/" + appId);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
