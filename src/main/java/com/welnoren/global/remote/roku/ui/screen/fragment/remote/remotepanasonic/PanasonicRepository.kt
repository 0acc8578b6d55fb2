/*
 * The TV's ip is passed with every call rather than held by the interface.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic

/**
 * Coroutine-style calls: each suspends and returns its outcome as a Result.
 */
interface PanasonicRepository {
    suspend fun checkNRC(ip: String): Result<Unit>

    suspend fun sendCommand(command: PanasonicCommand, ip: String): Result<Unit>
}
