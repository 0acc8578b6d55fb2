/*
 * Error kinds for VAST reporting, each with the string value it is sent as.
 */
package com.dortalor.sdk.ads

enum class VastErrorType(val value: String) {
    ERROR_VIDEO_ERROR("video_error")
}
