/*
 * Completion callback that reports either success or failure with error text.
 */
package com.welsavel.ignite.authenticator.listeners.internal;

public interface InternalCallback {

    void onComplete();

    void onFailure(String error);
}
