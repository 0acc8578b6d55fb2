// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.core;

/** A TV programme guide; the app only names the type in TVControl's program-list callback. */
public class ProgramList {
}
