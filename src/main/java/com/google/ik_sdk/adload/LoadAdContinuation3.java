/*
 * Holds a suspended loadAdSize call. Resuming it stores the delivered value, flags label and calls
 * loadAdSize again with this object.
 */
package com.google.ik_sdk.adload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of {@link InlineBannerSizeLoader#loadAdSize}.
 */
public final class LoadAdContinuation3 extends ContinuationImpl {
    public InlineBannerSizeLoader savedLoader;
    public Object result;
    public int label;
    public final InlineBannerSizeLoader loader;

    public LoadAdContinuation3(InlineBannerSizeLoader inlineBannerSizeLoader, Continuation continuation) {
        super(continuation);
        this.loader = inlineBannerSizeLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The three null arguments carry nothing, so on re-entry the only state passed in is this
        // object's saved fields and result.
        return this.loader.loadAdSize(null, null, null, this);
    }
}
