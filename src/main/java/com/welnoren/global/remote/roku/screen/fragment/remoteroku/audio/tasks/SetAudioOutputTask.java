/*
 * Sends one request, as a Callable, that sets the device's audio output to the URL given at
 * construction, over the given WebSocket connection; the Result holds an empty string on success
 * or the exception that was caught.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.tasks;

import jaku.websocket.WebSocketConnection;
import jaku.websocket.core.JakuWebSocketRequest;
import jaku.websocket.request.SetAudioOutputRequest;

import java.util.concurrent.Callable;

public class SetAudioOutputTask implements Callable<SetAudioOutputTask.Result> {
    private WebSocketConnection connection;
    private String url;
    private JakuWebSocketRequest request;

    public SetAudioOutputTask(String url,
                              WebSocketConnection webSocketConnection) {
        this.url = url;
        this.connection=webSocketConnection;

    }

    @Override
    public Result call() {
        try {
            // No response type is given and the return value of send is ignored, so success only
            // means that send did not throw.
            request = new JakuWebSocketRequest(new SetAudioOutputRequest(url), null);
            connection.send(request);
            return new Result("");

        } catch (Exception e) {
            e.printStackTrace();
            return new Result(e);
        }
    }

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
