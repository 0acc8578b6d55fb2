/*
 * Besides NONE, five topics can be chosen: connection, malfunction, crash, suggestion and other.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.setting

/**
 * The topic picked on the feedback screen; NONE until one is tapped.
 */
enum class TypeFeedback {
    NONE,
    CAN_NOT_CONNECT,
    NOT_WORKING,
    CRASH,
    SUGGESTION,
    OTHER
}
