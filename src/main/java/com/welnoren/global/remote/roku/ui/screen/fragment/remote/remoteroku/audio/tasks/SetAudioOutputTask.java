/*
 * Sends one set-audio-output request carrying url over the given WebSocketConnection, as a
 * Callable meant for an executor. It reports the outcome through Result instead of throwing: any
 * exception is printed and stored in mException.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.tasks;

import jaku.websocket.WebSocketConnection;
import jaku.websocket.core.JakuWebSocketRequest;
import jaku.websocket.request.SetAudioOutputRequest;

import java.util.concurrent.Callable;

/**
 * Task used to set the audio output.
 */
public class SetAudioOutputTask implements Callable<SetAudioOutputTask.Result> {
    public final String url;

    public final WebSocketConnection connection;
    public JakuWebSocketRequest request;

    public SetAudioOutputTask(String url, WebSocketConnection connection) {
        this.url = url;
        this.connection = connection;
    }

    @Override
    public Result call() {
        try {
            // Null is passed as the response type, so no response class is named; only whether
            // send throws is used here.
            request = new JakuWebSocketRequest(new SetAudioOutputRequest(url), null);
            connection.send(request);
            // The empty string marks success, making mResultValue non-null and mException null;
            // the catch branch leaves mResultValue null instead.
            return new Result("");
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
