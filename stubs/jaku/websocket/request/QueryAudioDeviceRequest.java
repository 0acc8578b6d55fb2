// Small replacement for the (unserved) jaku.websocket private-listening client, written from the app's calls.
package jaku.websocket.request;

import org.json.JSONException;
import org.json.JSONObject;

import jaku.websocket.core.JakuWebSocketRequestData;

public class QueryAudioDeviceRequest implements JakuWebSocketRequestData {
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("request", "query-audio-device");
    }
}
