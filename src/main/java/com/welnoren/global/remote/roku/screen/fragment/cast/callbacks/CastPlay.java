/*
 * Callback interface whose single method, startCast, receives the URL string to act on.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.callbacks;

public interface CastPlay {
    void startCast(String url);
}
