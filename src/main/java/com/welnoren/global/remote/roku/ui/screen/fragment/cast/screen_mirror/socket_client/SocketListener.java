/*
 * Connection callback: no-argument events for connect failure and disconnect, plus onResponse
 * carrying a boolean.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client;

public interface SocketListener {
    void onConnectError();
    void onDisconnected();
    void onResponse(boolean enable);
}
