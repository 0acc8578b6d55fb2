/*
 * Holds a suspended computeAdSizeAsync call that keeps no saved locals other than result and
 * label. Resuming it records the value and calls the method again.
 */
package com.google.ik_sdk.adload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of {@link InlineBannerSizeLoader#computeAdSizeAsync}.
 */
public final class AdRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InlineBannerSizeLoader loader;

    public AdRetryContinuation(InlineBannerSizeLoader inlineBannerSizeLoader, Continuation continuation) {
        super(continuation);
        this.loader = inlineBannerSizeLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The call passes null and 0, so only this object carries data into it.
        return this.loader.computeAdSizeAsync(null, 0, this);
    }
}
