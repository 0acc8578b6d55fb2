/*
 * A network SDK's start moves from not started to starting, then to success or failure.
 */
package com.google.ik_sdk.params

/** Start-up state of a custom-event network SDK. */
enum class InitStatus {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZED_SUCCESS,
    INITIALIZED_FAILURE,
}
