package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

import kotlin.coroutines.Continuation;

/**
 * Coroutine-style calls: each takes a Continuation and returns its result as a plain Object.
 */
public interface PanasonicRepository {
    Object checkNRC_gIAlu_s(String host,
            Continuation continuation);

    Object sendCommand_0E7RQCE(PanasonicCommand command, String host,
            Continuation continuation);
}
