// Small replacement for the (unserved) jaku.websocket private-listening client, written from the app's calls.
package jaku.websocket.core;

import org.json.JSONException;
import org.json.JSONObject;

/** One ECP-session request: its name and parameters as a JSON message, without the request id. */
public interface JakuWebSocketRequestData {
    JSONObject toJson() throws JSONException;
}
