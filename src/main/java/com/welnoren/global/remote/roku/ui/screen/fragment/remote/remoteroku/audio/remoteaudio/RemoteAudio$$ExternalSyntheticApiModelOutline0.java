/*
 * Declares an abstract class with no members; it cannot be instantiated.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio;

public abstract class RemoteAudio$$ExternalSyntheticApiModelOutline0
{
}
