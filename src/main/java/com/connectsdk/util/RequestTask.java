/*
 * Runs one request through AsyncTask. doInBackground records the request type and calls send on a
 * worker thread. onPostExecute then routes the Result on the main thread by whether it holds an
 * exception. send is shared with RxRequestTask, so both paths turn failures into a Result the same
 * way.
 */
package com.connectsdk.util;

import android.os.AsyncTask;

import com.jaku.core.JakuRequest;

/**
 * Sends one ECP request off the main thread and hands the answer, or the failure, to the callback
 * on the main thread.
 */
public class RequestTask extends AsyncTask<RokuRequestTypes, Void, RequestTask.Result> {
    private final JakuRequest request;
    private final RequestCallback callback;
    private RokuRequestTypes rokuRequestType;

    public RequestTask(JakuRequest request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(RokuRequestTypes... types) {
        // With no type passed to execute, the type is null and reaches requestResult as null.
        rokuRequestType = types.length > 0 ? types[0] : null;
        return send(request);
    }

    /** Sends the request; a failure comes back inside the Result instead of being thrown. */
    static Result send(JakuRequest request) {
        try {
            // Any Exception from sending or reading the response is caught below; Errors are not.
            return new Result(request.send().getResponseData());
        } catch (Exception e) {
            return new Result(e);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // Without a callback, the result is dropped silently.
        if (callback == null) return;
        // Only the exception decides the path: a response with null data and no exception still
        // goes to requestResult.
        if (result.mException != null) callback.onErrorResponse(result);
        else callback.requestResult(rokuRequestType, result);
    }

    /** Holds either the response data or the exception; the other field stays null. */
    public static class Result {
        public Object mResultValue;
        public Exception mException;

        public Result(Object resultValue) {
            this.mResultValue = resultValue;
        }

        public Result(Exception exception) {
            this.mException = exception;
        }
    }
}
