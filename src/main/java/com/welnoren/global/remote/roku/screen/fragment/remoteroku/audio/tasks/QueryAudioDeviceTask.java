/*
 * Runs one audio-device query as a Callable over a WebSocket connection that is already set up,
 * and copies the reply into the shared RokuDeviceAudio: global mute and volume, per-destination
 * volumes, known destinations, and RTP address, RTCP port and buffer delay. Errors never leave
 * call; they come back in the Result.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.tasks;

import com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.network.RokuDeviceAudio;

import jaku.websocket.WebSocketConnection;
import jaku.websocket.core.JakuWebSocketRequest;
import jaku.websocket.model.AudioDevice;
import jaku.websocket.request.QueryAudioDeviceRequest;

import java.util.Collections;
import java.util.concurrent.Callable;

public class QueryAudioDeviceTask implements Callable<QueryAudioDeviceTask.Result> {
    private WebSocketConnection connection;
    private String url;
    private RokuDeviceAudio rokuDeviceAudio;
    private JakuWebSocketRequest request;

    public QueryAudioDeviceTask(String url,
                                RokuDeviceAudio rokuDeviceAudio,
                                WebSocketConnection webSocketConnection) {
        this.url = url;
        this.rokuDeviceAudio=rokuDeviceAudio;
        this.connection=webSocketConnection;

    }

    @Override
    public Result call() {
        try {
            request = new JakuWebSocketRequest(new QueryAudioDeviceRequest(), AudioDevice.class);

            Result result = new Result(connection.send(this.request).getResponseData());
            // The cast and the getters below throw if the reply is not an AudioDevice or lacks a
            // section; the catch turns that into a Result, and any fields already copied keep
            // their new values.
            AudioDevice mResultValue = (AudioDevice) result.mResultValue;
            rokuDeviceAudio.muted= mResultValue.getGlobal().getMuted();
            rokuDeviceAudio.volume= mResultValue.getGlobal().getVolume();

            // Cleared first so destinations missing from this reply drop out; a repeated name
            // keeps the last volume put.
            rokuDeviceAudio.mapDestinationToVolume.clear();
            for (AudioDevice.Destination destination : mResultValue.getDestinations().getDestinations()) {
                rokuDeviceAudio.mapDestinationToVolume.put(destination.getName(),destination.getVolume());

            }

            Collections.addAll(rokuDeviceAudio.allDestinations,mResultValue.getCapabilities().getAllDestinations());

            rokuDeviceAudio.activeRtpAddress=mResultValue.getRtpInfo().getRtpAddress();
            rokuDeviceAudio.rtcpPort=mResultValue.getRtpInfo().getRtcpPort();
            rokuDeviceAudio.currentBufferDelay=mResultValue.getRtpInfo().getCurrentBufferDelayUs();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(e);
        }
    }

    /**
     * Each constructor sets one field and leaves the other null, so callers check mException
     * before reading mResultValue.
     */
    public class Result {
        Object mResultValue;
        Exception mException;

        public Result(Object resultValue) {
            mResultValue = resultValue;
        }

        public Result(Exception exception) {
            mException = exception;
        }
    }


}
