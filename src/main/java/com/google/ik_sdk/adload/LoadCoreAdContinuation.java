/*
 * Holds a suspended resolveAdSize call. It has fields for a loader, a Context and an IKSdkViewSize
 * that persist between suspension and resume. Resuming it stores the delivered value, flags label
 * and calls resolveAdSize again.
 */
package com.google.ik_sdk.adload;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.dortalor.android.sdk.data.dto.IKSdkViewSize;

/**
 * Suspension state of {@link InlineBannerSizeLoader#resolveAdSize}.
 */
public final class LoadCoreAdContinuation extends ContinuationImpl {
    public InlineBannerSizeLoader savedLoader;
    public Context savedContext;
    public IKSdkViewSize savedViewSize;
    public Object result;
    public int label;
    public final InlineBannerSizeLoader loader;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves the low bits of label, which hold the resume point,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.loader.resolveAdSize(null, null, null, this);
    }

    public LoadCoreAdContinuation(InlineBannerSizeLoader inlineBannerSizeLoader, Continuation continuation) {
        super(continuation);
        this.loader = inlineBannerSizeLoader;
    }
}
