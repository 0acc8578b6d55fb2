/*
 * Callbacks for a credentials request: user and JSON, or an error.
 */
package com.welsavel.ignite.authenticator.listeners.api;

public interface CredentialsListener {

    void onCredentialsRequestSuccess(String user, String json);

    void onCredentialsRequestFailed(String errorMessage);

}
