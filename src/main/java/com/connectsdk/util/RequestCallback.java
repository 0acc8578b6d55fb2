/*
 * Two outcomes: requestResult gets the answer with its request type, and onErrorResponse gets the
 * failure.
 */
package com.connectsdk.util;

/** Receives the outcome of a RequestTask on the main thread. */
public abstract class RequestCallback {
    public abstract void requestResult(RokuRequestTypes rokuRequestType, RequestTask.Result result);

    public abstract void onErrorResponse(RequestTask.Result result);
}
