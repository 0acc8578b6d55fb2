/*
 * Turns finger movement on a view into relative pointer moves on the Samsung TV, and a touch that
 * never moved into a left click. Each event looks up the controller's current manager, so it
 * follows whichever TV was last connected and sends nothing when there is no manager or no
 * context.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.samsung

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController
import kotlin.math.abs

/**
 * The Samsung touchpad in mouse mode: finger moves move the TV's pointer, a tap clicks.
 */
class TouchSamsungCustom(private val context: Context?) : View.OnTouchListener {
    private var listener: IMoveLG? = null
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false

    interface IMoveLG {
        fun moveDown()
        fun moveCancel()
    }

    fun setListener(listener: IMoveLG) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val manager = context?.let { SamSungRemoteController.getInstance(it).samsungRemoteManeger }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                moved = false
                listener?.moveDown()
            }
            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from the last position actually sent and are truncated to
                // whole pixels.
                val dx = (event.x - lastX).toInt()
                val dy = (event.y - lastY).toInt()
                // A move of 2 px or less in total is held back without moving the anchor. For
                // example, dx 1, dy 1 sends nothing, so slow drags accumulate until they pass the
                // threshold.
                if (abs(dx) + abs(dy) > 2) {
                    moved = true
                    lastX = event.x
                    lastY = event.y
                    manager?.moveMouse(dx, dy)
                }
            }
            MotionEvent.ACTION_UP -> {
                // A gesture whose moves all stayed at or under the threshold counts as a tap.
                if (!moved) manager?.leftClick()
                listener?.moveCancel()
            }
            MotionEvent.ACTION_CANCEL -> listener?.moveCancel()
        }
        return true
    }
}
