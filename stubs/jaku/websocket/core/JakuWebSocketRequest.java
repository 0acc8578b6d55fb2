// Small replacement for the (unserved) jaku.websocket private-listening client, written from the app's calls.
package jaku.websocket.core;

/**
 * A request and the class its reply's content is read into (a class with a JSONObject
 * constructor), or null when the reply carries nothing the caller reads.
 */
public class JakuWebSocketRequest {
    public final JakuWebSocketRequestData requestData;
    public final Class<?> responseClass;

    public JakuWebSocketRequest(JakuWebSocketRequestData requestData, Class<?> responseClass) {
        this.requestData = requestData;
        this.responseClass = responseClass;
    }
}
