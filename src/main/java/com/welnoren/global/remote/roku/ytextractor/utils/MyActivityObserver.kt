package com.welnoren.global.remote.roku.ytextractor.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/*
* Observer that calls the given callback when the lifecycle owner starts.
* */
class MyActivityObserver(private val onStart: () -> Unit) : DefaultLifecycleObserver {
    /**
     * This runs on every start of the owner, not just the first, so the callback can fire many
     * times.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        onStart.invoke()
    }
}
