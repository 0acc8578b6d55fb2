// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * LG webOS TV's second-screen API: JSON messages over a WebSocket on the TV's port 3000. connect()
 * registers this phone; the TV asks its user to accept it (PROMPT) unless the client-key it handed
 * out before comes along. Commands are ssap:// requests answered under their id; the remote's keys
 * go as "type:button" messages over the pointer-input socket whose address the TV hands out.
 */
public class WebOSTVService extends DeviceService
        implements KeyControl, VolumeControl, TVControl, PowerControl, TextInputControl, Launcher {
    public static final String ID = "webOS TV";
    public static final int PORT = 3000;
    private static final String REGISTER = "register_0";
    /** The client-key each TV (by address) gave this phone, for the next registration. */
    private static final Map<String, String> clientKeys = new ConcurrentHashMap<>();

    private final OkHttpClient http = new OkHttpClient();
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, ResponseListener<JSONObject>> pending = new ConcurrentHashMap<>();
    private WebSocket socket;
    private volatile WebSocket pointer;

    public WebOSTVService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }

    @Override
    public List<String> getCapabilities() {
        return Arrays.asList("KeyControl", "VolumeControl", "TVControl", "TVControl.Channel.Up",
                "TVControl.Channel.Down", "PowerControl", "TextInputControl", "Launcher");
    }

    @Override
    public void connect() {
        String url = "ws://" + serviceDescription.getIpAddress() + ":" + PORT + "/";
        socket = http.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                try {
                    JSONObject manifest = new JSONObject().put("manifestVersion", 1).put("permissions", new JSONArray(
                            Arrays.asList("CONTROL_AUDIO", "CONTROL_POWER", "CONTROL_INPUT_TV", "CONTROL_INPUT_TEXT",
                                    "CONTROL_MOUSE_AND_KEYBOARD", "READ_TV_CHANNEL_LIST", "READ_CURRENT_CHANNEL", "READ_INSTALLED_APPS",
                                    "LAUNCH")));
                    JSONObject payload = new JSONObject().put("pairingType", "PROMPT").put("manifest", manifest);
                    // The client-key lives only in this static map for the life of the process,
                    // while ConnectSDK keeps it in the service's stored config, so a restarted app
                    // would prompt again here.
                    String key = clientKeys.get(serviceDescription.getIpAddress());
                    if (key != null) payload.put("client-key", key);
                    webSocket.send(new JSONObject().put("type", "register").put("id", REGISTER)
                            .put("payload", payload).toString());
                } catch (JSONException e) {
                    fail(new ServiceCommandError(500, e.getMessage()));
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                answered(text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (connected) disconnect();
                else fail(new ServiceCommandError(503, "webOS TV at " + url + " did not answer: " + t.getMessage()));
            }
        });
    }

    private void answered(String text) {
        try {
            JSONObject message = new JSONObject(text);
            String type = message.optString("type");
            JSONObject payload = message.optJSONObject("payload");
            if (REGISTER.equals(message.optString("id"))) {
                if ("registered".equals(type)) {
                    clientKeys.put(serviceDescription.getIpAddress(), payload.getString("client-key"));
                    ready();
                } else if ("error".equals(type)) {
                    fail(new ServiceCommandError(401, message.optString("error", "registration refused")));
                }
                return; // a "response" only says the TV is asking its user
            }
            ResponseListener<JSONObject> l = pending.remove(message.optString("id"));
            if (l == null) return;
            if ("error".equals(type) || payload == null || !payload.optBoolean("returnValue", true)) {
                l.onError(new ServiceCommandError(500, message.optString("error", "the TV refused the request")));
            } else {
                l.onSuccess(payload);
            }
        } catch (JSONException e) {
            // not a message of this API
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();
        if (pointer != null) pointer.close(1000, null);
        if (socket != null) socket.close(1000, null);
        pointer = null;
        socket = null;
    }

    /** Sends one ssap:// request; its answer's payload goes to the listener. */
    private void ssap(String uri, JSONObject payload, ResponseListener<JSONObject> l) {
        WebSocket s = socket;
        if (!connected || s == null) {
            l.onError(new ServiceCommandError(503, "not connected to the webOS TV"));
            return;
        }
        String id = "req_" + ids.incrementAndGet();
        pending.put(id, l);
        try {
            JSONObject message = new JSONObject().put("type", "request").put("id", id).put("uri", uri);
            if (payload != null) message.put("payload", payload);
            s.send(message.toString());
        } catch (JSONException e) {
            pending.remove(id);
            l.onError(new ServiceCommandError(500, e.getMessage()));
        }
    }

    /** Same, the outcome reported on the main thread as the app's listener type wants it. */
    private <T> void command(String uri, JSONObject payload, ResponseListener<? super T> l, Result<T> result) {
        ssap(uri, payload, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                if (l == null) return;
                try {
                    T value = result.of(answer);
                    Util.runOnUI(() -> l.onSuccess(value));
                } catch (JSONException e) {
                    onError(new ServiceCommandError(500, e.getMessage()));
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (l != null) Util.runOnUI(() -> l.onError(error));
            }
        });
    }

    private interface Result<T> {
        T of(JSONObject answer) throws JSONException;
    }

    private void command(String uri, JSONObject payload, ResponseListener<Object> l) {
        command(uri, payload, l, answer -> answer);
    }

    private static JSONObject json(String name, Object value) {
        try {
            return new JSONObject().put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A remote key, over the pointer-input socket (asked for once, then kept). */
    private void button(String name, ResponseListener<Object> l) {
        WebSocket p = pointer;
        if (p != null) {
            boolean sent = p.send("type:button\nname:" + name + "\n\n");
            if (l != null) Util.runOnUI(() -> {
                if (sent) l.onSuccess(name);
                else l.onError(new ServiceCommandError(503, "the TV's input socket is closed", name));
            });
            return;
        }
        ssap("ssap://com.webos.service.networkinput/getPointerInputSocket", null, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                String path = answer.optString("socketPath");
                pointer = http.newWebSocket(new Request.Builder().url(path).build(), new WebSocketListener() {
                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        if (pointer == webSocket) pointer = null;
                    }
                });
                button(name, l);
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (l != null) Util.runOnUI(() -> l.onError(error));
            }
        });
    }

    @Override public void up(ResponseListener<Object> l) { button("UP", l); }
    @Override public void down(ResponseListener<Object> l) { button("DOWN", l); }
    @Override public void left(ResponseListener<Object> l) { button("LEFT", l); }
    @Override public void right(ResponseListener<Object> l) { button("RIGHT", l); }
    @Override public void home(ResponseListener<Object> l) { button("HOME", l); }
    @Override public void back(ResponseListener<Object> l) { button("BACK", l); }
    @Override public void red(ResponseListener<Object> l) { button("RED", l); }
    @Override public void green(ResponseListener<Object> l) { button("GREEN", l); }
    @Override public void yellow(ResponseListener<Object> l) { button("YELLOW", l); }
    @Override public void blue(ResponseListener<Object> l) { button("BLUE", l); }
    @Override public void guide_lg(ResponseListener<Object> l) { button("GUIDE", l); }
    @Override public void setting_lg(ResponseListener<Object> l) { button("MENU", l); }
    @Override public void exit_lg(ResponseListener<Object> l) { button("EXIT", l); }
    @Override public void sendKeyString(String key, ResponseListener<Object> l) { button(key, l); }
    @Override public void power(ResponseListener<Object> l) { powerOff(l); }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> l) {
        button(keyCode == KeyCode.ENTER ? "ENTER" : keyCode.name().substring(4), l);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> l) {
        command("ssap://audio/setVolume", json("volume", Math.round(volume * 100)), l);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> l) {
        command("ssap://audio/setMute", json("mute", isMute), l);
    }

    @Override
    public void channelUp(ResponseListener<Object> l) {
        command("ssap://tv/channelUp", null, l);
    }

    @Override
    public void channelDown(ResponseListener<Object> l) {
        command("ssap://tv/channelDown", null, l);
    }

    @Override
    public void set3DEnabled(boolean enabled, ResponseListener<Object> l) {
        command(enabled ? "ssap://com.webos.service.tv.display/set3DOn" : "ssap://com.webos.service.tv.display/set3DOff", null, l);
    }

    @Override
    public void getChannelList(ChannelListListener l) {
        command("ssap://tv/getChannelList", null, l, answer -> {
            List<ChannelInfo> channels = new ArrayList<>();
            JSONArray list = answer.optJSONArray("channelList");
            // Each entry becomes a blank ChannelInfo, while ConnectSDK fills in each channel's
            // name, number and id from the entry.
            for (int i = 0; list != null && i < list.length(); i++) channels.add(new ChannelInfo());
            return channels;
        });
    }

    @Override
    public void getProgramList(ProgramListListener l) {
        // The answer is ignored and the ProgramList is empty, while ConnectSDK builds it from the
        // payload's channel and program list.
        command("ssap://tv/getChannelProgramInfo", null, l, answer -> new ProgramList());
    }

    @Override
    public void getAppList(AppListListener l) {
        command("ssap://com.webos.applicationManager/listApps", null, l, answer -> {
            List<AppInfo> apps = new ArrayList<>();
            JSONArray list = answer.optJSONArray("apps");
            for (int i = 0; list != null && i < list.length(); i++) {
                apps.add(new AppInfo(list.getJSONObject(i).getString("id"), list.getJSONObject(i).optString("title")));
            }
            return apps;
        });
    }

    @Override
    public void launchApp(String appId, AppLaunchListener l) {
        // The LaunchSession stays empty, whereas ConnectSDK sets its app id and the session id
        // from the TV's answer.
        command("ssap://system.launcher/launch", json("id", appId), l, answer -> new LaunchSession());
    }

    @Override
    public void powerOff(ResponseListener<Object> l) {
        command("ssap://system/turnOff", null, l);
    }

    /** A TV that is off has no socket open: it can't be switched on through this API. */
    @Override
    public void powerOn(ResponseListener<Object> l) {
        if (l != null) Util.runOnUI(() -> l.onError(new ServiceCommandError(501, "webOS TV can't be switched on over its socket")));
    }

    @Override
    public void sendText(String text) {
        try {
            ssap("ssap://com.webos.service.ime/insertText", new JSONObject().put("text", text).put("replace", 0),
                    new ResponseListener<JSONObject>() {
                        @Override public void onSuccess(JSONObject object) { }
                        @Override public void onError(ServiceCommandError error) { }
                    });
        } catch (JSONException ignored) {
            // "text" and "replace" are plain names
        }
    }
}
