// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service;

import android.text.TextUtils;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.jaku.api.QueryRequests;
import com.jaku.core.JakuRequest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A UPnP/DLNA MediaRenderer: SOAP actions over HTTP to the AVTransport and RenderingControl
 * control URLs named in the TV's device description (read at connect() from the SSDP reply's
 * LOCATION). Media goes as SetAVTransportURI with DIDL-Lite metadata, then Play; the TV fetches
 * the URL itself. Position and duration come from GetPositionInfo, seeking is Seek REL_TIME.
 * The renderer sends no play-state events here, so subscribePlayState fails; callers poll.
 */
public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public static final String ID = "DLNA";

    private final OkHttpClient http = new OkHttpClient();
    /** "AVTransport" / "RenderingControl" → {service type, control URL}. */
    private final Map<String, String[]> controls = new ConcurrentHashMap<>();

    public DLNAService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }

    @Override
    public List<String> getCapabilities() {
        return Arrays.asList("MediaPlayer", "MediaControl", "MediaControl.Seek", "MediaControl.Position",
                "MediaControl.Duration", "VolumeControl");
    }

    /** Connected once the description names an AVTransport control URL. */
    @Override
    public void connect() {
        Util.runInBackground(() -> {
            try {
                String location = serviceDescription.getLocation();
                Element root = QueryRequests.parseXml(JakuRequest.http("GET", location));
                String base = text(root, "URLBase");
                NodeList services = root.getElementsByTagName("service");
                for (int i = 0; i < services.getLength(); i++) {
                    Element s = (Element) services.item(i);
                    String type = text(s, "serviceType");
                    String name = type == null ? "" : type.replaceAll("^urn:schemas-upnp-org:service:(\\w+):\\d+$", "$1");
                    controls.put(name, new String[]{type, new URL(new URL(base != null ? base : location), text(s, "controlURL")).toString()});
                }
                if (controls.containsKey("AVTransport")) ready();
                else fail(new ServiceCommandError(501, "The TV's description names no AVTransport service"));
            } catch (Exception e) {
                fail(new ServiceCommandError(503, "DLNA renderer at " + serviceDescription.getLocation() + " did not answer: " + e.getMessage()));
            }
        });
    }

    private static String text(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /** One SOAP action on instance 0 of the service; its reply's root element. */
    private Element soap(String service, String action, String args) throws Exception {
        String[] control = controls.get(service);
        if (control == null) throw new ServiceCommandError(501, "The TV has no " + service + " service");
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\""
                + control[0] + "\"><InstanceID>0</InstanceID>" + args + "</u:" + action + "></s:Body></s:Envelope>";
        Request request = new Request.Builder().url(control[1]).header("SOAPAction", "\"" + control[0] + "#" + action + "\"")
                .post(RequestBody.create(envelope, MediaType.get("text/xml; charset=utf-8"))).build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) throw new ServiceCommandError(response.code(), action + " failed: " + body);
            return QueryRequests.parseXml(body);
        }
    }

    private void transport(String action, String args, ResponseListener<Object> l) {
        request(null, () -> soap("AVTransport", action, args), l);
    }

    private void launch(MediaInfo media, String upnpClass, LaunchListener l) {
        String url = TextUtils.htmlEncode(media.getUrl());
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"1\"><dc:title>"
                + TextUtils.htmlEncode(String.valueOf(media.getTitle())) + "</dc:title><res protocolInfo=\"http-get:*:"
                + media.getMimeType() + ":*\">" + url + "</res><upnp:class>" + upnpClass + "</upnp:class></item></DIDL-Lite>";
        request(null, () -> {
            soap("AVTransport", "SetAVTransportURI", "<CurrentURI>" + url + "</CurrentURI><CurrentURIMetaData>"
                    + TextUtils.htmlEncode(didl) + "</CurrentURIMetaData>");
            soap("AVTransport", "Play", "<Speed>1</Speed>");
            MediaLaunchObject launched = new MediaLaunchObject();
            launched.launchSession = new LaunchSession();
            launched.mediaControl = this;
            return launched;
        }, l);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener l) {
        launch(mediaInfo, "object.item.imageItem", l);
    }

    /** The renderer plays the item once; shouldLoop is not passed on. */
    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener l) {
        launch(mediaInfo, mediaInfo.getMimeType().startsWith("audio") ? "object.item.audioItem.musicTrack" : "object.item.videoItem", l);
    }

    @Override public void play(ResponseListener<Object> l) { transport("Play", "<Speed>1</Speed>", l); }
    @Override public void pause(ResponseListener<Object> l) { transport("Pause", "", l); }

    @Override
    public void seek(long position, ResponseListener<Object> l) {
        long s = position / 1000;
        transport("Seek", String.format(Locale.US, "<Unit>REL_TIME</Unit><Target>%02d:%02d:%02d</Target>",
                s / 3600, s / 60 % 60, s % 60), l);
    }

    /** A GetPositionInfo field, H+:MM:SS[.F] in milliseconds. */
    private Long positionInfo(String field) throws Exception {
        String time = text(soap("AVTransport", "GetPositionInfo", ""), field);
        if (time == null || !time.matches("\\d+:\\d\\d:\\d\\d(\\.\\d+)?")) {
            throw new ServiceCommandError(500, "The TV gave no " + field + ": " + time);
        }
        String[] hms = time.split(":");
        return Math.round((Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Double.parseDouble(hms[2])) * 1000);
    }

    @Override public void getDuration(DurationListener l) { request(null, () -> positionInfo("TrackDuration"), l); }
    @Override public void getPosition(PositionListener l) { request(null, () -> positionInfo("RelTime"), l); }

    @Override
    public void subscribePlayState(PlayStateListener l) {
        // This stub never subscribes, unlike ConnectSDK's DLNAService, which subscribes to the
        // renderer's UPnP events and reports play-state changes to the listener.
        if (l != null) Util.runOnUI(() -> l.onError(new ServiceCommandError(501, "This replacement subscribes to no DLNA play-state events")));
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> l) {
        request(null, () -> soap("RenderingControl", "SetVolume", "<Channel>Master</Channel><DesiredVolume>"
                + Math.round(volume * 100) + "</DesiredVolume>"), l);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> l) {
        request(null, () -> soap("RenderingControl", "SetMute", "<Channel>Master</Channel><DesiredMute>"
                + (isMute ? 1 : 0) + "</DesiredMute>"), l);
    }
}
