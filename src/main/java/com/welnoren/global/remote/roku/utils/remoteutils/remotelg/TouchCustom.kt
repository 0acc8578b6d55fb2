/*
 * Turns touches on a view into LG key presses. ACTION_DOWN records the start point, and ACTION_UP
 * compares the end point with it and sends ENTER or one direction through the device's KeyControl
 * capability. ACTION_MOVE is ignored, and the IMoveLG listener hears the start and the end or
 * cancel of each gesture.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.remotelg

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.KeyControl
import kotlin.math.abs

/**
 * The LG touchpad: a tap is OK, a swipe moves the focus in its direction, through the device's
 * KeyControl.
 */
class TouchCustom(private val device: ConnectableDevice?) : View.OnTouchListener {
    private var listener: IMoveLG? = null
    private var downX = 0f
    private var downY = 0f

    interface IMoveLG {
        fun moveDown()
        fun moveCancel()
    }

    fun setListener(listener: IMoveLG) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                listener?.moveDown()
            }
            MotionEvent.ACTION_UP -> {
                val keyControl = device?.getCapability(KeyControl::class.java)
                val dx = event.x - downX
                val dy = event.y - downY
                when {
                    // Both offsets under 40 px count as a tap: dx 12, dy -30 sends ENTER. A null
                    // device, or one without KeyControl, sends nothing.
                    abs(dx) < SWIPE && abs(dy) < SWIPE -> keyControl?.sendKeyCode(KeyControl.KeyCode.ENTER, null)
                    // The larger offset wins, so dx 120, dy -50 goes right. A tie such as dx 50,
                    // dy 50 falls to the vertical branch and goes down.
                    abs(dx) > abs(dy) -> if (dx > 0) keyControl?.right(null) else keyControl?.left(null)
                    else -> if (dy > 0) keyControl?.down(null) else keyControl?.up(null)
                }
                listener?.moveCancel()
            }
            MotionEvent.ACTION_CANCEL -> listener?.moveCancel()
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true
    }

    companion object {
        private const val SWIPE = 40f
    }
}
