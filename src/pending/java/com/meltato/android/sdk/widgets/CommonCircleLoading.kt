/*
 * Draws an eight-spoke loading spinner whose spokes have staggered alpha values, so the brightest
 * spoke appears to rotate. The spoke directions are computed once at construction as sine/cosine
 * pairs. onMeasure derives a square size, stroke width, radius and center from the measured
 * bounds, and onDraw combines these with the animated value. A repeating 0-to-255 ValueAnimator
 * writes that value into alphaValue and invalidates on each frame, and attaching to or detaching
 * from the window resumes or pauses it.
 */
package com.meltato.android.sdk.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import kotlin.Pair

import com.meltato.android.sdk.R

import kotlin.math.min

class CommonCircleLoading : View {
    private var centerX: Float = 0F
    private var centerY: Float = 0F
    private var alphaValue = 255F
    private var radius: Float = 0F
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * One (sin, cos) pair per spoke, filled in initialize and read in order by onDraw.
     */
    private val points = arrayListOf<Pair<Double, Double>>()
    /**
     * A negative value means not yet derived; onMeasure sets it once and keeps it on later
     * measures.
     */
    private var strokeWidth = -1f

    private val animator = ValueAnimator.ofFloat(0f, 255F)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initialize(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, R.color.color_ads)

        points.clear()
        // Eight angles 45 degrees apart. Because x uses sine and y subtracts cosine, angle 0
        // points straight up and the spokes run clockwise.
        for (i in 0 until 360 step 45) {
            val sinCos = Pair(
                Math.sin(
                    Math.toRadians(i.toDouble()).toFloat().toDouble()
                ),
                Math.cos(
                    Math.toRadians(
                        i.toDouble()
                    ).toFloat().toDouble()
                )
            )
            points.add(sinCos)
        }
        animateLoading(500)
    }

    fun animateLoading(duration: Long) {
        this.animator.duration = duration
        animator.addUpdateListener { animation ->
            alphaValue = animation.animatedValue as Float
            if (context != null) {
                invalidate()
            } else  {
                stopAnimation()
            }
        }
        animator.interpolator = LinearInterpolator()
        // -1 is ValueAnimator.INFINITE; the animation runs until stopAnimation cancels it,
        // and is paused while the view is detached from its window.
        animator.repeatCount = -1
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This offset is added to every spoke's base alpha; for example, an alphaValue of 100
        // gives 155.
        val subtractBigger = 255F - alphaValue

        // Each spoke fades by one eighth, shifted by the animated value
        var i = 8
        for (point in points) {
            val bigCenterX = centerX + radius * point.first
            val bigCenterY = centerY - radius * point.second
            // The inner end sits one stroke width closer to the center, so each spoke is a short
            // round-capped line along its direction.
            val smallCenterX = centerX + (radius - strokeWidth) * point.first
            val smallCenterY = centerY - (radius - strokeWidth) * point.second
            // The base alpha is 255 - i*31.875, from 0 for i=8 up to 223.125 for i=1. With an
            // offset of 155, i=8 gives 155 and i=1 gives 378.125, which wraps to 123.125, so the
            // result stays within 0..255.
            var currentColor = 255.0 - i * 255 * 0.125 + subtractBigger
            if (currentColor > 255.0) {
                currentColor -= 255.0
            }
            paint.alpha = currentColor.toInt()
            canvas.drawLine(
                bigCenterX.toFloat(),
                bigCenterY.toFloat(),
                smallCenterX.toFloat(),
                smallCenterY.toFloat(),
                paint
            )
            i--
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces a square using the smaller measured side; for example, 200x120 becomes 120x120.
        val minWidthHeight: Int = min(measuredWidth, measuredHeight)
        setMeasuredDimension(minWidthHeight, minWidthHeight)
        if (strokeWidth < 0) {
            // Integer division: a 120-pixel side gives 15, and a 121-pixel side also gives 15.
            strokeWidth = (minWidthHeight / 8).toFloat()
        }
        val width = minWidthHeight.coerceAtMost(minWidthHeight)
        // width / 2 is integer division. For a 120 side and a stroke of 15, the radius is 60 - 7.5
        // = 52.5, so the round cap just reaches the edge.
        radius = width / 2 - strokeWidth / 2
        paint.strokeWidth = strokeWidth
        centerX = minWidthHeight / 2f
        centerY = centerX
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.resume()
    }

    override fun onDetachedFromWindow() {
        // Pausing rather than cancelling keeps the animator's progress, so onAttachedToWindow can
        // resume it.
        animator.pause()
        super.onDetachedFromWindow()
    }

    fun stopAnimation() {
        try {
            // Any exception thrown by cancel is swallowed, so callers get no error from this
            // method.
            animator.cancel()
        } catch (e: Exception) {
        }
    }

    companion object
}
