/*
 * The names must match VAST Tracking event attributes exactly, because VastAd.eventUrls compares
 * them by name.
 */
package com.dortalor.sdk.ads

/**
 * VAST tracking events, named as in the document's Tracking elements.
 */
enum class AdEvent {
    start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause, resume, close, skip
}
