/*
 * Single-method callback that hands a file path string to startCast.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks;

public interface CastPlay {
    void startCast(String pathFile);
}
