// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.core;

public class JakuResponse {
    private final Object responseData;

    public JakuResponse(Object responseData) {
        this.responseData = responseData;
    }

    public Object getResponseData() {
        return responseData;
    }
}
