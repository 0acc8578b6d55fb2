/*
 * Callback interface whose one method, playAgain, hands an implementer a URL string.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.callbacks;

public interface CastPhotoError {
    void playAgain(String url);
}
