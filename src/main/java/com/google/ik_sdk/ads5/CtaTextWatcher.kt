/*
 * Mirrors text edits from one view onto another view, which each subclass picks from its layout.
 */
package com.google.ik_sdk.ads5

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout

/**
 * MAX writes the call-to-action text into the hidden button it binds; this copies it onto the
 * layout's own CTA view, which the user sees and taps.
 */
internal open class CtaTextWatcher(private val target: () -> View?) : TextWatcher {
    /**
     * Only the final text is copied, so the earlier two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * The target is looked up on every change, so the view present at that moment receives the
     * text. A null target, or one that is not a TextView, is skipped.
     */
    override fun afterTextChanged(s: Editable?) {
        (target() as? TextView)?.text = s
    }
}

internal class SquareCtaWatcher(walf: IkmWALF) : CtaTextWatcher({ walf.callToActionViewSquare })

internal class NativeCtaWatcher(layout: IkmWidgetAdLayout) : CtaTextWatcher({ layout.callToActionView })

internal class PortraitCtaWatcher(walf: IkmWALF) : CtaTextWatcher({ walf.callToActionViewPor2 })
