// Small replacement for the unserved code scanner library (com.budiyev.android.codescanner),
// written from the app's calls.
package com.budiyev.android.codescanner

/** Gets what went wrong with the camera. */
fun interface ErrorCallback {
    fun onError(error: Throwable)
}
