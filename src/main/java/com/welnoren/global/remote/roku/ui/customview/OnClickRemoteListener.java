/*
 * Callback contract for the five remote keypad presses: OK and the four directions.
 */
package com.welnoren.global.remote.roku.ui.customview;

public interface OnClickRemoteListener {
    void onClickOk();
    void onClickUp();
    void onClickDown();
    void onClickLeft();
    void onClickRight();
}
