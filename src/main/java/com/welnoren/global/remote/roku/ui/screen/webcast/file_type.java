/*
 * Four resource categories; startCast sets a cast type for all but DOCUMENT.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast;

public enum file_type
{
    VIDEO,
    AUDIO,
    IMAGE,
    DOCUMENT
}
