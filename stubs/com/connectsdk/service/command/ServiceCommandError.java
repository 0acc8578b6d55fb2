// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service.command;

/** Why a command or connection failed: a status code, a message and, for a key, its name. */
public class ServiceCommandError extends Exception {
    private final int code;
    private final String keycode;

    public ServiceCommandError(int code, String message) {
        this(code, message, null);
    }

    public ServiceCommandError(int code, String message, String keycode) {
        super(message);
        this.code = code;
        this.keycode = keycode;
    }

    public int getCode() { return code; }

    /** The key whose press failed, or null when the command was no key press. */
    public String getKeycode() { return keycode; }
}
