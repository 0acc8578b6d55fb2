package com.moloco.sdk.internal.mediators

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Mediator-specific settings shared across different mediator implementations.
 */
internal fun isMaxOrLevelPlay(mediator: String?) = mediator == "MAX" || mediator == "LevelPlay"

/**
 * Timeout for the given mediator: 29 seconds for MAX, 14 seconds otherwise.
 */
internal fun timeoutFor(mediator: String?): Duration =
    if (mediator == "MAX") 29.toDuration(DurationUnit.SECONDS) else 14.toDuration(DurationUnit.SECONDS)
