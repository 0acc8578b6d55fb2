package com.google.ik_sdk.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the app update check on the default dispatcher; its result is not used. */
suspend fun CheckVersionUpdate() {
    withContext(Dispatchers.Default) { CheckUpdateAppTask() }
}
