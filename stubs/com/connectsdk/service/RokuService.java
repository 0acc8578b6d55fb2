// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.jaku.api.QueryRequests;
import com.jaku.core.JakuRequest;
import com.jaku.model.Channel;
import com.jaku.request.KeypressRequest;
import com.jaku.request.LaunchAppRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Roku External Control Protocol over HTTP, at the address and port the TV's SSDP reply gave.
 * The LG-only keys (colour keys, guide_lg, setting_lg, exit_lg) have no ECP key and fail.
 */
public class RokuService extends DeviceService
        implements KeyControl, Launcher, TextInputControl, PowerControl, ExternalInputControl {
    public static final String ID = "Roku";

    public RokuService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }

    private String url() {
        return "http://" + serviceDescription.getIpAddress() + ":" + serviceDescription.getPort() + "/";
    }

    @Override
    public List<String> getCapabilities() {
        return Arrays.asList("KeyControl", "Launcher", "TextInputControl", "PowerControl", "ExternalInputControl");
    }

    /** Connected once the TV answers query/device-info. */
    @Override
    public void connect() {
        Util.runInBackground(() -> {
            try {
                JakuRequest.http("GET", JakuRequest.join(url(), "query/device-info"));
                ready();
            } catch (Exception e) {
                fail(new ServiceCommandError(503, "Roku at " + url() + " did not answer: " + e.getMessage()));
            }
        });
    }

    private void key(String key, ResponseListener<Object> listener) {
        request(key, () -> new JakuRequest(new KeypressRequest(url(), key), null).send().getResponseData(), listener);
    }

    private void noKey(String key, ResponseListener<Object> listener) {
        if (listener != null) {
            ServiceCommandError e = new ServiceCommandError(501, "Roku has no " + key + " key", key);
            Util.runOnUI(() -> listener.onError(e));
        }
    }

    @Override public void up(ResponseListener<Object> l) { key("Up", l); }
    @Override public void down(ResponseListener<Object> l) { key("Down", l); }
    @Override public void left(ResponseListener<Object> l) { key("Left", l); }
    @Override public void right(ResponseListener<Object> l) { key("Right", l); }
    @Override public void home(ResponseListener<Object> l) { key("Home", l); }
    @Override public void back(ResponseListener<Object> l) { key("Back", l); }
    @Override public void power(ResponseListener<Object> l) { key("Power", l); }
    @Override public void powerOff(ResponseListener<Object> l) { key("PowerOff", l); }
    @Override public void powerOn(ResponseListener<Object> l) { key("PowerOn", l); }
    @Override public void sendKeyString(String key, ResponseListener<Object> l) { key(key, l); }
    @Override public void red(ResponseListener<Object> l) { noKey("red", l); }
    @Override public void green(ResponseListener<Object> l) { noKey("green", l); }
    @Override public void yellow(ResponseListener<Object> l) { noKey("yellow", l); }
    @Override public void blue(ResponseListener<Object> l) { noKey("blue", l); }
    @Override public void guide_lg(ResponseListener<Object> l) { noKey("guide", l); }
    @Override public void setting_lg(ResponseListener<Object> l) { noKey("setting", l); }
    @Override public void exit_lg(ResponseListener<Object> l) { noKey("exit", l); }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> l) {
        key(keyCode == KeyCode.ENTER ? "Select" : "Lit_" + keyCode.name().substring(4), l);
    }

    /** One literal keypress per character, in order. */
    @Override
    public void sendText(String text) {
        Util.runInBackground(() -> {
            try {
                for (char c : text.toCharArray()) {
                    new JakuRequest(new KeypressRequest(url(), "Lit_" + c), null).send();
                }
            } catch (Exception ignored) {
                // sendText has no listener to report to
            }
        });
    }

    @Override
    public void getAppList(AppListListener l) {
        request(null, () -> {
            List<AppInfo> apps = new ArrayList<>();
            for (Channel c : QueryRequests.queryAppsRequest(url())) apps.add(new AppInfo(c.getId(), c.getTitle()));
            return apps;
        }, l);
    }

    @Override
    public void launchApp(String appId, AppLaunchListener l) {
        request(null, () -> {
            new JakuRequest(new LaunchAppRequest(url(), appId), null).send();
            // The LaunchSession comes back empty, whereas ConnectSDK's RokuService sets the
            // session's app id and service.
            return new LaunchSession();
        }, l);
    }

    /** ECP switches inputs by launching them as apps (e.g. "tvinput.hdmi1"). */
    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> l) {
        request(null, () -> new JakuRequest(new LaunchAppRequest(url(), input.getId()), null).send().getResponseData(), l);
    }
}
