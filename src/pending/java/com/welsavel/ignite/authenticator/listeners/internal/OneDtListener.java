/*
 * Receives either a raw one-DT string or an error message.
 */
package com.welsavel.ignite.authenticator.listeners.internal;

public interface OneDtListener {

    void onOneDtEntity(String rawEntity);

    void onOneDtError(String error);
}
