// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Remote keys; power, sendKeyString, the colour keys and the *_lg keys are the modified copy's extras. */
public interface KeyControl {
    enum KeyCode { NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9, ENTER }

    void up(ResponseListener<Object> listener);
    void down(ResponseListener<Object> listener);
    void left(ResponseListener<Object> listener);
    void right(ResponseListener<Object> listener);
    void home(ResponseListener<Object> listener);
    void back(ResponseListener<Object> listener);
    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);
    void power(ResponseListener<Object> listener);
    void sendKeyString(String key, ResponseListener<Object> listener);
    void red(ResponseListener<Object> listener);
    void green(ResponseListener<Object> listener);
    void yellow(ResponseListener<Object> listener);
    void blue(ResponseListener<Object> listener);
    void guide_lg(ResponseListener<Object> listener);
    void setting_lg(ResponseListener<Object> listener);
    void exit_lg(ResponseListener<Object> listener);
}
