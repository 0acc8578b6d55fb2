/*
 * Two causes only: a general failure, and a command the TV cannot carry out.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.common

/**
 * Why a TV command or connection failed.
 */
enum class Error {
    COMMON,
    DEVICE_NOT_SUPPORT_COMMAND
}
