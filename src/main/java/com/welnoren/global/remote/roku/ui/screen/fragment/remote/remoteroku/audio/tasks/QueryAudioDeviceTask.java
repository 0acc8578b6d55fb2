/*
 * Runs one audio-device query over the WebSocketConnection it was given, packaged as a Callable so
 * it can be submitted to an executor and collected through a Future. The caller inspects the
 * returned Result: on success mResultValue holds the response data and mException is null, and on
 * failure the reverse holds. Result is an inner class, so each instance also keeps a reference to
 * the task that built it.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.tasks;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.network.RokuDeviceAudio;
import jaku.websocket.WebSocketConnection;
import jaku.websocket.core.JakuWebSocketRequest;
import jaku.websocket.model.AudioDevice;
import jaku.websocket.request.QueryAudioDeviceRequest;

import java.util.concurrent.Callable;

/**
 * Task used to query the audio device.
 */
public class QueryAudioDeviceTask implements Callable<QueryAudioDeviceTask.Result> {
    public final String url;
    public final RokuDeviceAudio rokuDeviceAudio;

    public final WebSocketConnection connection;
    public JakuWebSocketRequest request;

    public QueryAudioDeviceTask(String url, RokuDeviceAudio rokuDeviceAudio, WebSocketConnection connection) {
        this.url = url;
        this.rokuDeviceAudio = rokuDeviceAudio;
        this.connection = connection;
    }

    /**
     * Never throws: every failure is printed and returned inside
     * Result.
     */
    @Override
    public Result call() {
        try {
            // The request pairs a QueryAudioDeviceRequest with AudioDevice.class, the type the
            // response data is expected to have. The field is reassigned on every call, so after
            // call() returns it holds the request that was last sent.
            request = new JakuWebSocketRequest(new QueryAudioDeviceRequest(), AudioDevice.class);
            return new Result(connection.send(request).getResponseData());
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(e);
        }
    }

    public class Result {
        public Object mResultValue;
        public Exception mException;

        public Result(Object resultValue){
            this.mResultValue = resultValue;
        }

        public Result(Exception exception){
            this.mException = exception;
        }

    }
}
