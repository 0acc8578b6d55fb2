// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.core;

/** An app installed on the TV, as a Launcher lists it. */
public class AppInfo {
    private final String id;
    private final String name;

    public AppInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
