// Small replacement for the (unserved) jaku.websocket private-listening client, written from the app's calls.
package jaku.websocket.request;

import org.json.JSONException;
import org.json.JSONObject;

import jaku.websocket.core.JakuWebSocketRequestData;

/** Routes the TV's audio to the given output (a destination such as "datagram:host:port"). */
public class SetAudioOutputRequest implements JakuWebSocketRequestData {
    private final String output;

    public SetAudioOutputRequest(String output) {
        this.output = output;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("request", "set-audio-output").put("param-devname", output);
    }
}
