package com.google.ik_sdk.binder

/** Returns the larger of [time] and the wait time, using [countTime] when the wait time is 0. */
suspend fun delayClampCoroutine(
    timeToWaitLoadingInter: Long,
    countTime: Long,
    time: Long
): Long {
    // A wait of 0 falls back to countTime. For example, wait 0, countTime 5000 and time 3000
    // return 5000.
    val timeToWaitLoadingSafe =
        if (timeToWaitLoadingInter == 0L) countTime else timeToWaitLoadingInter
    return maxOf(
        time,
        timeToWaitLoadingSafe
    )
}
