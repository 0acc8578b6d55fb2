/*
 * Opens the given WebSocket connection as a Callable so it can run off the calling thread, and
 * reports the outcome in a Result instead of throwing.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.tasks;

import jaku.websocket.WebSocketConnection;

import java.util.concurrent.Callable;

public class WebSocketConnectionTask implements Callable<WebSocketConnectionTask.Result> {
    private WebSocketConnection connection;

    public WebSocketConnectionTask(WebSocketConnection webSocketConnection) {
        this.connection=webSocketConnection;

    }

    @Override
    public Result call() {
        try {
            connection.openConnection();
            // The empty string only marks success; callers tell the two outcomes apart by whether
            // mException is null.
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
