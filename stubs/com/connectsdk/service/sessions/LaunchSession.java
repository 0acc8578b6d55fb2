// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service.sessions;

/** The handle of an app or media that a service launched; the app only keeps it. */
public class LaunchSession {
}
