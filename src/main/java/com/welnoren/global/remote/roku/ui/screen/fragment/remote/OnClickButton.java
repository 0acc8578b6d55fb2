/*
 * Four no-argument callbacks, one per coloured button: yellow, blue, green, red.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote;

public interface OnClickButton {
    public void clickYellow();
    public void clickBlue();
    public void clickGreen();
    public void clickRed();
}
