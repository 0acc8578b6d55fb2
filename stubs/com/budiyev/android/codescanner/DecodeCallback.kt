// Small replacement for the unserved code scanner library (com.budiyev.android.codescanner),
// written from the app's calls; decoding is zxing's.
package com.budiyev.android.codescanner

import com.google.zxing.Result

/** Gets the first code decoded from the camera preview, on the scanner's decoding thread. */
fun interface DecodeCallback {
    fun onDecoded(result: Result)
}
