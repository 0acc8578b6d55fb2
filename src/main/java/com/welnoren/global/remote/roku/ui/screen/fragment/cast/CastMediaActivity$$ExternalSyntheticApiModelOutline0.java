package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

/**
 * Empty abstract class that declares no members and can't be instantiated.
 */
public abstract class CastMediaActivity$$ExternalSyntheticApiModelOutline0 {
}
