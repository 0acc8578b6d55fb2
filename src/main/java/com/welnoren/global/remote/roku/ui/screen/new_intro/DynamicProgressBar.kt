/*
 * Draws a horizontal progress bar as a rounded background rectangle in one colour, filled from the
 * left by a second-colour shape whose width is a percentage of the view's width. The percentage is
 * first read from the view's first styleable attribute and later set through setCurrentProgress.
 * onSizeChanged runs setCurrentProgress again so the fill is recomputed once real width and height
 * are known. Each draw paints the background first and then rebuilds the fill path from
 * rectProgress and corners, so the fill sits on top.
 */
package com.welnoren.global.remote.roku.ui.screen.new_intro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.welnoren.rokuremote.R
import com.welnoren.rokuremote.R as AppR

class DynamicProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint
    private val progressPaint: Paint
    private var rect: RectF
    private var rectStroke: RectF
    private var rectProgress: RectF
    private var currentProgress: Int = 0

    /**
     * Corner radius in pixels, used both for the background rectangle and for the rounded corners
     * of the fill.
     */
    private val roundCorner = 24.0f

    /**
     * Radius pairs in Path order: top-left, top-right, bottom-right, bottom-left. Only the left
     * corners are rounded, so a partial fill has a square right edge.
     */
    private var corners: FloatArray = floatArrayOf(
        roundCorner, roundCorner,
        0f, 0f,
        0f, 0f,
        roundCorner, roundCorner
    )
    val path = Path()

    init {
        paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_neural_2)
            style = Paint.Style.FILL
        }

        progressPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_new_main)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        rect = RectF(0f, 0f, 0f, 0f)
        rectStroke = RectF(0f, 0f, 0f, 0f)
        rectProgress = RectF(0f, 0f, 0f, 0f)

        // Obtain any custom attributes from XML
        val a = context.obtainStyledAttributes(attrs, AppR.styleable.DynamicProgressBar)
        // Retrieve the progress value from the first styleable attribute
        currentProgress = a.getInt(0, 0)
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Calculate the rectangle dimensions when the view size changes
        rectStroke = RectF(0f, 0f, w.toFloat(), h.toFloat())
        rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // Width and height are 0 during init, so a progress value set there yields a zero-width
        // fill until it is recomputed here.
        setCurrentProgress(currentProgress)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()

        // Draw the background rectangle
        canvas.drawRoundRect(rect, roundCorner, roundCorner, paint)

        // Draw the progress rectangle
        path.reset()
        path.addRoundRect(rectProgress, corners, Path.Direction.CW)
        canvas.drawPath(path, progressPaint)

        canvas.restore()
    }

    fun setCurrentProgress(value: Int) {
        currentProgress = value
        // Calculate the width of the progress rectangle based on the value
        val progressWidth = (width * value / 100).toFloat()
        rectProgress = RectF(0f, 0f, progressWidth, height.toFloat())

        // Set corners depending on progress value
        corners = if (value > 98) {
            floatArrayOf(
                roundCorner, roundCorner,
                roundCorner, roundCorner,
                roundCorner, roundCorner,
                roundCorner, roundCorner
            )
        } else {
            floatArrayOf(
                roundCorner, roundCorner,
                0f, 0f,
                0f, 0f,
                roundCorner, roundCorner
            )
        }

        // Invalidate the view to trigger a redraw
        postInvalidate()
    }
}
