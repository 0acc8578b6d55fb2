/*
 * Callback interface whose one method, playAgainOnline, passes an implementer a URL string.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.callbacks;

public interface CastPhotoOnlineError {
    void playAgainOnline(String url);
}
