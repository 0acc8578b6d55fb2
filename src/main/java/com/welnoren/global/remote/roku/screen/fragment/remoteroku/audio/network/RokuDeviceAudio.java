/*
 * Mutable holder of remote-audio settings with defaults set by the constructor, passed through
 * Device.queryDeviceAudio to QueryAudioDeviceTask.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RokuDeviceAudio {
    public String activeRtpAddress;
    public String clientVersionsListStr;
    public int currentBufferDelay;
    public String destination;
    /**
     * final fixes only the reference: entries can still be added. It starts empty, as does
     * allDestinations.
     */
    public final HashMap<String, Integer> mapDestinationToVolume;
    public int remote_audio_version;
    public int rtcpPort;

    public RokuDeviceAudio() {
        this.activeRtpAddress = "192.168.89.231";
        this.destination = "datagram";
        this.allDestinations = new ArrayList<>();
        this.mapDestinationToVolume = new HashMap<>();
        this.muted = false;
        this.volume = 20;
        // The other defaults are volume 20, not muted, RTCP port 5150 and audio version 1.
        this.currentBufferDelay = 500000;
        this.rtcpPort = 5150;
        this.clientVersionsListStr = "30303032";
        this.remote_audio_version = 1;
    }

    public final List<String> allDestinations;
    public boolean muted;

    public int volume;
}
