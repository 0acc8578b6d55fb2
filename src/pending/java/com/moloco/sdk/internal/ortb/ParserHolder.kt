package com.moloco.sdk.internal.ortb

/**
 * The OrtbParser instance is created only once, even if multiple threads
 * attempt to access it concurrently.
 */
private val parser: OrtbParser by lazy { ParserFactory() }

/**
 * Every caller gets the same parser, built on first use.
 */
internal fun getParserInstance(): OrtbParser = parser
