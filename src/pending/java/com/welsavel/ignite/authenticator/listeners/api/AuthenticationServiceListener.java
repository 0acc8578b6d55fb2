/*
 * Callbacks reporting the service connection and authentication outcomes, including failures with
 * error text and unsupported one-DT.
 */
package com.welsavel.ignite.authenticator.listeners.api;

import android.content.ComponentName;
import android.os.IBinder;

public interface AuthenticationServiceListener {

    void onIgniteServiceConnected(ComponentName name, IBinder service);

    void onIgniteServiceConnectionFailed(String error);

    void onIgniteServiceAuthenticated(String user);

    void onIgniteServiceAuthenticationFailed(String error);

    void onOdtUnsupported();
}
