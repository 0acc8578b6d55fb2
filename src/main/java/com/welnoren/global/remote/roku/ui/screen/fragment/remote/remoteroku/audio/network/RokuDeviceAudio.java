/*
 * Groups audio settings in public fields that callers read and write directly; DeviceManager hands
 * an instance to Device.queryDeviceAudio.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mutable audio settings holder; fields are public and start at these defaults.
 */
public class RokuDeviceAudio {
    public int volume = 20;
    public int currentBufferDelay = 500000;
    public String activeRtpAddress = "192.168.89.231";
    public String clientVersionsListStr = "30303032";
    public int remote_audio_version = 1;
    public int rtcpPort = 5150;
    /**
     * Final raw-typed collections: the reference stays fixed, only contents change, and element
     * types go unchecked.
     */
    public final List allDestinations = new ArrayList();
    public boolean muted = false;
    public String destination = "datagram";
    public final HashMap mapDestinationToVolume = new HashMap();
}
