/*
 * Wraps one request as a Callable, so the caller picks the thread. call() runs the same blocking
 * RequestTask.send as the AsyncTask path and so shares its failure-to-Result conversion.
 */
package com.connectsdk.util;

import android.content.Context;

import com.jaku.core.JakuRequest;

import java.util.concurrent.Callable;

/**
 * An ECP request for Observable.fromCallable. It never throws and never returns null, so a
 * subscriber without an error handler is safe: a failure comes back inside the Result.
 */
public class RxRequestTask implements Callable<RequestTask.Result> {
    private final Context context;
    private final JakuRequest request;
    private final RokuRequestTypes rokuRequestType;

    public RxRequestTask(Context context, JakuRequest request, RokuRequestTypes rokuRequestType) {
        this.context = context;
        this.request = request;
        this.rokuRequestType = rokuRequestType;
    }

    @Override
    public RequestTask.Result call() {
        return RequestTask.send(request);
    }
}
