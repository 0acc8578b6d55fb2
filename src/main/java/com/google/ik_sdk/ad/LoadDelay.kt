/*
 * Suspends the calling coroutine for one second when invoked.
 */
package com.google.ik_sdk.ad

import kotlinx.coroutines.delay

class LoadDelay{
     suspend operator fun invoke() =delay(1000)
}
