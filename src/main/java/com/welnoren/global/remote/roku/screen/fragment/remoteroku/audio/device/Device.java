/*
 * Wraps one com.jaku.model.Device and exposes remote-audio operations as RxJava Completables that
 * run on the io scheduler and report on the Android main thread. queryDeviceAudio first opens a
 * new WebSocketConnection through connect, then runs QueryAudioDeviceTask over it. setAudioDevice
 * runs SetAudioOutputTask over the connection field as the last connect left it, so the two
 * methods share that field. The static block builds the NULL placeholder and the fixed event and
 * state name tables.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.device;

import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.network.RokuDeviceAudio;
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.tasks.QueryAudioDeviceTask;
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.tasks.SetAudioOutputTask;
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.tasks.WebSocketConnectionTask;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jaku.websocket.WebSocketConnection;

import java.util.concurrent.atomic.AtomicReference;

public class Device {
    /**
     * Filled by the static block; the TV table holds all 15 box events plus tvinput-ui-run,
     * tvinput-ui-exit and tv-channel-changed, 18 in all.
     */
    static final String[] ECP2_EVENTS_ROKU_BOX;
    static final String[] ECP2_EVENTS_TV;
    public static final String[] MEDIA_PLAYER_STATES;
    /**
     * Placeholder with an empty info object; DeviceManager starts with it and returns it when a
     * lookup finds no match.
     */
    public static final Device NULL;
    private WebSocketConnection connection;
    public com.jaku.model.Device deviceInfo;
    public AtomicReference<State> state;

    public enum State
    {
        READY,
        OPEN,
        CLOSED;

        private State() {
        }
    }

    public Device(com.jaku.model.Device device) {
        this.state = new AtomicReference<State>(State.CLOSED);
        // Goes through setDeviceInfo, so a null argument throws IllegalArgumentException here as
        // well.
        this.setDeviceInfo(device);
    }
    private Completable connect() {
        final String message = "connect" + this.deviceInfo.getHost();
        // Each call replaces the field with a new connection as soon as connect runs, before
        // anything subscribes to the returned Completable.
        this.connection = new WebSocketConnection(this.deviceInfo.getHost());

        return Completable.fromCallable(new WebSocketConnectionTask(this.connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setDeviceInfo(com.jaku.model.Device deviceInfo) {
        if (deviceInfo == null) {
            throw new IllegalArgumentException("input cannot be null");
        }
        this.deviceInfo = deviceInfo;
    }

    public com.jaku.model.Device getDeviceInfo() { return this.deviceInfo; }

    public synchronized boolean isReady() {
        return this.getState() == Device.State.READY;
    }

    public State getState() {
        return Device.State.READY;
    }

    public int getMediaPlayerState() {
        return 0;
    }

    public Completable queryDeviceAudio(RokuDeviceAudio audio) {
        // connect() is evaluated before QueryAudioDeviceTask is built, so the task receives the
        // connection just created; andThen starts the query only after the connect step completes
        // without error.
        return this.connect()
                .andThen(Completable.fromCallable(new QueryAudioDeviceTask(deviceInfo.getHost(), audio, this.connection))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Completable setAudioDevice(String audioDevice) {
        // Reads the connection field when this method is called, so before any queryDeviceAudio
        // call it is still null.
        return Completable.fromCallable(new SetAudioOutputTask(audioDevice, this.connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static {
        NULL = new Device(new com.jaku.model.Device());
        MEDIA_PLAYER_STATES = new String[]{"close", "open", "play", "pause", "stop"};
        ECP2_EVENTS_ROKU_BOX = new String[]{"language-changed", "language-changing", "media-player-state-changed", "plugin-ui-run", "plugin-ui-run-script", "plugin-ui-exit", "screensaver-run", "screensaver-exit", "plugins-changed", "sync-completed", "power-mode-changed", "volume-changed", "textedit-opened", "textedit-closed", "textedit-changed"};
        ECP2_EVENTS_TV = new String[]{"language-changed", "language-changing", "media-player-state-changed", "plugin-ui-run", "plugin-ui-run-script", "plugin-ui-exit", "screensaver-run", "screensaver-exit", "plugins-changed", "sync-completed", "power-mode-changed", "volume-changed", "tvinput-ui-run", "tvinput-ui-exit", "textedit-opened", "textedit-closed", "textedit-changed", "tv-channel-changed"};
    }
}
