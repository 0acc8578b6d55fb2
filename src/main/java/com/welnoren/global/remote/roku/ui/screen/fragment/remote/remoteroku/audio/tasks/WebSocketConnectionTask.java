/*
 * Opens the given WebSocketConnection inside a Callable, so the open can run on an executor thread
 * instead of the caller's. Success returns a Result holding an empty string, and any exception is
 * printed and returned in mException.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.tasks;

import jaku.websocket.WebSocketConnection;

import java.util.concurrent.Callable;

/**
 * Task used to open the web socket connection.
 */


public class WebSocketConnectionTask implements Callable<WebSocketConnectionTask.Result> {

    public final WebSocketConnection connection;

    public WebSocketConnectionTask(WebSocketConnection connection) {
        this.connection = connection;
    }
    @Override
    public Result call() {
        try {
            connection.openConnection();
            // The value carries no data; callers tell success apart only by mException being null.
            return new Result("");
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(e);
        }
    }

    public class Result{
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
