/*
 * Lists nine cast source kinds. Ordinals follow declaration order.
 */
package com.welnoren.global.remote.roku.utils;

public enum HomeCastType {
    VIDEO, IMAGE_LOCAL, IPTV, IMAGE_ONLINE, VIMEO, YOUTUBE, SCREEN_MIRRORING, AUDIO, WEB_BROWSER;
}
