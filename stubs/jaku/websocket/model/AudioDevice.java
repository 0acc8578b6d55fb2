// Small replacement for the (unserved) jaku.websocket private-listening client, written from the app's calls.
package jaku.websocket.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The TV's audio state, read from the JSON content of a query-audio-device reply. */
public class AudioDevice {
    private final Global global;
    private final Destinations destinations;
    private final Capabilities capabilities;
    private final RtpInfo rtpInfo;

    public AudioDevice(JSONObject json) {
        JSONObject g = json.optJSONObject("global");
        global = new Global(g == null ? new JSONObject() : g);
        destinations = new Destinations(json.optJSONArray("destinations"));
        capabilities = new Capabilities(json.optJSONObject("capabilities"));
        JSONObject r = json.optJSONObject("rtp-info");
        rtpInfo = new RtpInfo(r == null ? new JSONObject() : r);
    }

    public Global getGlobal() { return global; }
    public Destinations getDestinations() { return destinations; }
    public Capabilities getCapabilities() { return capabilities; }
    public RtpInfo getRtpInfo() { return rtpInfo; }

    public static class Global {
        private final boolean muted;
        private final int volume;

        Global(JSONObject json) {
            muted = json.optBoolean("muted");
            volume = json.optInt("volume");
        }

        public boolean getMuted() { return muted; }
        public int getVolume() { return volume; }
    }

    public static class Destinations {
        private final List<Destination> destinations = new ArrayList<>();

        Destinations(JSONArray json) {
            for (int i = 0; json != null && i < json.length(); i++) {
                JSONObject d = json.optJSONObject(i);
                if (d != null) destinations.add(new Destination(d.optString("name"), d.optInt("volume")));
            }
        }

        public List<Destination> getDestinations() { return destinations; }
    }

    public static class Destination {
        private final String name;
        private final int volume;

        Destination(String name, int volume) {
            this.name = name;
            this.volume = volume;
        }

        public String getName() { return name; }
        public int getVolume() { return volume; }
    }

    public static class Capabilities {
        private final String[] allDestinations;

        Capabilities(JSONObject json) {
            JSONArray all = json == null ? null : json.optJSONArray("all-destinations");
            allDestinations = new String[all == null ? 0 : all.length()];
            for (int i = 0; i < allDestinations.length; i++) allDestinations[i] = all.optString(i);
        }

        public String[] getAllDestinations() { return allDestinations; }
    }

    public static class RtpInfo {
        private final String rtpAddress;
        private final int rtcpPort;
        private final int currentBufferDelayUs;

        RtpInfo(JSONObject json) {
            rtpAddress = json.optString("rtp-address", null);
            rtcpPort = json.optInt("rtcp-port");
            currentBufferDelayUs = json.optInt("current-buffer-delay-us");
        }

        public String getRtpAddress() { return rtpAddress; }
        public int getRtcpPort() { return rtcpPort; }
        public int getCurrentBufferDelayUs() { return currentBufferDelayUs; }
    }
}
