/*
 * Holds a suspended findEnabledAdapter call. On resume, invokeSuspend stores the delivered value,
 * flags label and calls the method again, passing only this object as its input.
 */
package com.google.ik_sdk.adload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of {@link InlineBannerSizeLoader#findEnabledAdapter}.
 */
public final class AdSuspendContinuation extends ContinuationImpl {
    public InlineBannerSizeLoader savedLoader;
    public Object result;
    public int label;
    public final InlineBannerSizeLoader loader;

    public AdSuspendContinuation(InlineBannerSizeLoader inlineBannerSizeLoader, Continuation continuation) {
        super(continuation);
        this.loader = inlineBannerSizeLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit keeps the low bits of label unchanged, so a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.loader.findEnabledAdapter(this);
    }
}
