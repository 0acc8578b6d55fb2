/*
 * Three states of one connection attempt: running, then success or failure.
 */
package com.welnoren.global.remote.roku.utils

/**
 * What the connect dialog shows: the attempt running, its success, or its failure.
 */
enum class Status {
    CONNECTING,
    CONNECTED,
    FAIL
}
