// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.core;

/** A TV input (source) to switch to, named by its id. */
public class ExternalInputInfo {
    private String id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
