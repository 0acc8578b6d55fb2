/*
 * Draws a square loading spinner of eight short radial strokes spaced 45 degrees apart, with
 * opacities that form a rotating gradient. Initialization fills unit direction vectors and starts
 * an endlessly repeating linear animator. Each animator tick stores its value and invalidates the
 * view, and onDraw turns that value into per-stroke alpha. onMeasure must run before drawing gives
 * a visible result, because it sets the square size, center, radius and stroke width. Detaching
 * cancels the animator and clears the vectors, and reattaching rebuilds them.
 */
package com.dortalor.android.sdk.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import kotlin.Pair

import com.dortalor.android.sdk.R

import kotlin.math.cos
import kotlin.math.sin

class CommonCircleLoading : View {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Holds a unit (sin, cos) direction per stroke; an empty list means the view was detached and
     * has not been reinitialized yet.
     */
    private val dotVectors = ArrayList<Pair<Double, Double>>()

    private var radius: Float = 0f
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    /**
     * A negative value means the width is not chosen yet; onMeasure then sets it once to one
     * eighth of the width and keeps it through later measures.
     */
    private var strokeWidth: Float = -1f
    private var animatedValue: Float = 255f

    /**
     * Runs from 0 to 255, the same range as the alpha computed in onDraw.
     */
    private var animator = ValueAnimator.ofFloat(0f, 255f)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        this.paint.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_ads)
        }
        this.dotVectors.clear()
        // Angles 0, 45, ..., 315 give eight vectors; angle 0 yields (0, 1), which onDraw puts at
        // the top because y is subtracted from the center, so the strokes run clockwise.
        for (i in 0..315 step 45) {
            val radian = Math.toRadians(i.toDouble()).toFloat().toDouble()
            val x = sin(radian)
            val y = cos(radian)
            this.dotVectors.add(Pair(x, y))
        }
        this.animateLoading(500)
    }

    fun animateLoading(durationInMs: Long) {
        animator.duration = durationInMs
        animator.addUpdateListener {
            animatedValue = it.animatedValue as Float
            when (context) {
                null -> {
                    stopAnimation()
                }

                else -> {
                    invalidate()
                }
            }
        }
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (dotVectors.isEmpty()) {
            val duration = animator.duration
            // initialize adds another update listener and resets the duration to 500, so old
            // listeners are dropped first and the earlier duration is put back afterwards.
            animator.removeAllUpdateListeners()
            initialize(context)
            animator.duration = duration
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
        dotVectors.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: an animatedValue of 155 gives an offset of 100; the first stroke (factor 8)
        // gets alpha 0 + 100 = 100, and the factor 3 stroke gets 159.375 + 100, which wraps to 4,
        // so the bright spot moves as the value changes.
        val offset = 255f - animatedValue
        var factor = 8
        val factorMax = 255.0
        val factorPerLine = factorMax * 0.125

        for (line in dotVectors) {
            val startLineX = centerX + (radius * line.first)
            val startLineY = centerY - (radius * line.second)
            // Each stroke runs inward from the radius by strokeWidth.
            val endLineX = centerX + ((radius - strokeWidth) * line.first)
            val endLineY = centerY - ((radius - strokeWidth) * line.second)

            var alpha = (factorMax - factorPerLine * factor) + offset
            if (alpha > 255.0) {
                alpha -= 255.0
            }

            paint.alpha = alpha.toInt()

            canvas.drawLine(startLineX.toFloat(), startLineY.toFloat(), endLineX.toFloat(), endLineY.toFloat(), paint)
            factor--
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Forces a square by using the smaller measured side.
        val w = measuredWidth.coerceAtMost(measuredHeight)
        val h = measuredHeight.coerceAtMost(measuredWidth)

        setMeasuredDimension(w, h)

        if (strokeWidth < 0) {
            strokeWidth = (w / 8).toFloat()
        }

        // Example: an 80 px side gives stroke 10 and radius 40 - 5 = 35, so the round cap at the
        // outer end reaches exactly 40 and stays inside the bounds.
        val radiusMax = (w.coerceAtMost(h) / 2).toFloat()
        radius = radiusMax - strokeWidth / 2
        paint.strokeWidth = strokeWidth
        centerX = w / 2f
        centerY = h / 2f
    }

    fun stopAnimation() {
        // Any exception from cancel is swallowed, so stopping never throws.
        try {
            animator.cancel()
        } catch (ex: Exception) {
            // ignore
        }
    }

    companion object
}
