/*
 * Builds six single-digit number fields side by side at equal width and watches each one. A digit
 * typed in a box moves focus to the next box, and once the joined text is six digits long the
 * listener is told, with fromUser always true. value is built from the boxes on every read, so it
 * always matches what they show.
 */
package com.welnoren.global.remote.roku.utils.pinview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout

/**
 * A row of one-digit boxes for a pairing code. Typing a digit moves to the next box; when every
 * box holds a digit, the listener gets the whole code (value).
 */
class Pinview(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface PinViewEventListener {
        fun onDataEntered(pinview: Pinview?, fromUser: Boolean)
    }

    private var listener: PinViewEventListener? = null
    /**
     * Each watcher refers to boxes while the list is still being built. That works because the
     * watcher runs only later, on typing, by which time the list exists.
     */
    private val boxes: List<EditText> = List(PIN_LENGTH) { index ->
        EditText(context).apply {
            gravity = Gravity.CENTER
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(1))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Deleting a digit leaves the box empty, and that is ignored: focus does not
                    // move back and the listener is not called.
                    if (s.isNullOrEmpty()) return
                    if (index + 1 < PIN_LENGTH) boxes[index + 1].requestFocus()
                    // The length check counts all boxes, so filling them out of order still fires
                    // once the last empty box gets its digit. It fires again if a digit is deleted
                    // and typed anew while the others stay full.
                    if (value.length == PIN_LENGTH) listener?.onDataEntered(this@Pinview, true)
                }
            })
        }
    }

    /** The digits typed so far, in order. */
    val value: String
        get() = boxes.joinToString("") { it.text.toString() }

    init {
        orientation = HORIZONTAL
        boxes.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    fun setPinViewEventListener(listener: PinViewEventListener?) {
        this.listener = listener
    }

    private companion object {
        const val PIN_LENGTH = 6
    }
}
