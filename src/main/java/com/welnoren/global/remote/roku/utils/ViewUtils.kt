package com.welnoren.global.remote.roku.utils

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * The action is passed to AnimationHelper.scaleAnimation as a callback instead of being run
 * directly, so when it runs depends on that helper.
 */
fun View.setOnSingleAnimClick(action: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            AnimationHelper.scaleAnimation(view!!) {
                action.invoke(view)
            }
        }
    })
}

fun View.setOnSingleAnimClick(v: View.OnClickListener) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            AnimationHelper.scaleAnimation(view!!) {
                v.onClick(view)
            }
        }
    })
}

/**
 * The cursor is placed after the last character, so typing continues the existing text instead of
 * overwriting it.
 */
fun EditText.focus() {
    this.requestFocus()
    this.setSelection(this.length())
}

/**
 * To force show keyboard we must ensure that the view we want to get focus and show keyboard
 * must be focused and the window that hold this view must be focus.
 * If the window don't has focus, just add OnWindowFocusChangeListener and listen callback, that mean
 * our window was focused
 */
fun View.focusAndShowKeyboard() {
    /**
     * This is to be called when the window already has focus.
     */
    fun View.showTheKeyboardNow() {
        if (isFocused) {
            // Posting defers showSoftInput to a later message on the view's thread; if focus was
            // not gained, nothing is requested.
            post {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
    // Focus is requested first so the isFocused check inside showTheKeyboardNow can pass.
    requestFocus()
    if (hasWindowFocus()) {
        // No need to wait for the window to get focus.
        showTheKeyboardNow()
    } else {
        // We need to wait until the window gets focus.
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    this@focusAndShowKeyboard.showTheKeyboardNow()
                    // The listener removes itself only after focus is gained, so the keyboard is
                    // requested once; focus-loss callbacks leave it registered.
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}
