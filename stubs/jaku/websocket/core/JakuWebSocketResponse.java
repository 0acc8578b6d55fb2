// Small replacement for the (unserved) jaku.websocket private-listening client, written from the app's calls.
package jaku.websocket.core;

public class JakuWebSocketResponse {
    private final Object responseData;

    public JakuWebSocketResponse(Object responseData) {
        this.responseData = responseData;
    }

    public Object getResponseData() {
        return responseData;
    }
}
