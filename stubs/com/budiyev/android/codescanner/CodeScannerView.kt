// Small replacement for the unserved code scanner library (com.budiyev.android.codescanner),
// written from the app's calls.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout

/** The view that shows the camera preview of a [CodeScanner]. */
class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Holds only a full-size SurfaceView, while the real library's CodeScannerView also draws a
     * viewfinder frame, a mask and autofocus and flash buttons, and reads its own XML attributes
     * for them.
     */
    internal val previewView = SurfaceView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
