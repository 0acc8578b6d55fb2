/*
 * Single-method callback; playAgainOnline gets its position as a String, not an int.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks;

public interface CastPhotoOnlineError {
    void playAgainOnline(String position);
}
