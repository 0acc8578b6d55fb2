/*
 * Wraps a jaku device model for one Roku and runs its audio commands over a WebSocket as RxJava
 * Completables. Each Completable does its work on the io scheduler and completes on the Android
 * main thread. connect builds a new WebSocketConnection to the model's host and stores it in
 * connection. setAudioDevice and queryDeviceAudio pass that stored connection to their tasks, so
 * connect must run first; queryDeviceAudio does this itself by chaining its query after connect.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.device;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.network.RokuDeviceAudio;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.tasks.QueryAudioDeviceTask;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.tasks.SetAudioOutputTask;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.tasks.WebSocketConnectionTask;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jaku.websocket.WebSocketConnection;

import java.util.concurrent.atomic.AtomicReference;

public class Device {

    /**
     * ECP2 event names for a Roku box: 15 entries, every one of which also appears in
     * ECP2_EVENTS_TV.
     */
    public static final String[] ECP2_EVENTS_ROKU_BOX = new String[] {
        "language-changed",
        "language-changing",

        "media-player-state-changed",

        "plugin-ui-run",
        "plugin-ui-run-script",
        "plugin-ui-exit",

        "screensaver-run",
        "screensaver-exit",

        "plugins-changed",
        "sync-completed",
        "power-mode-changed",
        "volume-changed",

        "textedit-opened",
        "textedit-closed",
        "textedit-changed",
    };

    /**
     * The box list plus the TV-only events tvinput-ui-run, tvinput-ui-exit and tv-channel-changed,
     * 18 names in all.
     */
    public static final String[] ECP2_EVENTS_TV = new String[] {
        "language-changed",
        "language-changing",

        "media-player-state-changed",

        "plugin-ui-run",
        "plugin-ui-run-script",
        "plugin-ui-exit",

        "screensaver-run",
        "screensaver-exit",

        "plugins-changed",
        "sync-completed",
        "power-mode-changed",
        "volume-changed",

        "tvinput-ui-run",
        "tvinput-ui-exit",

        "textedit-opened",
        "textedit-closed",
        "textedit-changed",

        "tv-channel-changed",
    };

    /**
     * Player state names, indexed from close at 0 to stop at 4.
     */
    public static final String[] MEDIA_PLAYER_STATES = {
        "close",
        "open",
        "play",
        "pause",
        "stop",
    };

    /**
     * Shared placeholder built on an empty jaku model, so it passes the null check in
     * setDeviceInfo.
     */
    public static final Device NULL = new Device(new com.jaku.model.Device());

    public WebSocketConnection connection;

    public com.jaku.model.Device deviceInfo;

    public enum State {
        READY,
        OPEN,
        CLOSED,
    }

    public AtomicReference<State> state = new AtomicReference<>(State.CLOSED);

    public Device(com.jaku.model.Device deviceInfo) {
        setDeviceInfo(deviceInfo);
    }

    public void setDeviceInfo(com.jaku.model.Device value) {
        // The constructor goes through this check too, so new Device(null) throws, and neither the
        // constructor nor this setter leaves deviceInfo null.
        if (value == null) {
            throw new IllegalArgumentException("input cannot be null");
        }
        deviceInfo = value;
    }

    public com.jaku.model.Device getDeviceInfo() {
        return deviceInfo;
    }

    public synchronized boolean isReady() {
        return getState() == State.READY;
    }

    public State getState() {
        return  State.READY;
    }

    public final Completable connect() {
        new StringBuilder().append("connect").append(deviceInfo.getHost());
        // The connection object is made when connect is called, not when the Completable is
        // subscribed. Each call replaces the previous reference in connection.
        connection = new WebSocketConnection(deviceInfo.getHost());

        return Completable.fromCallable(new WebSocketConnectionTask(connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable setAudioDevice(String addr) {
        // Captures connection as it is at this call; if connect has not run yet, the task receives
        // null.
        return Completable.fromCallable(new SetAudioOutputTask(addr, connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public int getMediaPlayerState() {
        return 0;
    }


    public Completable queryDeviceAudio(RokuDeviceAudio state) {
        // connect() returns before the andThen argument is built, so QueryAudioDeviceTask gets the
        // fresh connection. The query runs only after the connection task completes, and an error
        // from that task skips it.
        return  connect()
                .andThen(Completable.fromCallable(new QueryAudioDeviceTask(deviceInfo.getHost(), state, connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }
}
