/*
 * A single no-argument callback, passed as a lambda for each remote button.
 */
package com.welnoren.global.remote.roku.utils.listener;

/**
 * The action behind a remote button; BaseRemoteFragment.checkShowAds decides when it runs.
 */
public interface RemoteListener {
    void actionRemote();
}
