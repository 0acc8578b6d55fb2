// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service.capability;

/** Playlist steps of a media session; the app only keeps the reference. */
public interface PlaylistControl {
}
