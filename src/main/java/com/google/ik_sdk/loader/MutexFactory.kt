/*
 * Singleton factory function that returns a new Mutex on each call.
 */
package com.google.ik_sdk.loader

import kotlinx.coroutines.sync.Mutex

object MutexFactory : () -> Mutex {
    override fun invoke(): Mutex = Mutex()
}
