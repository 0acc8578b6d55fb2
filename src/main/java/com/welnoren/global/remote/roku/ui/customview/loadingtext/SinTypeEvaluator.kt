/*
 * Animator evaluator that shapes a sine hump. At fraction 0.25 it returns the whole to−from span,
 * and from 0.5 to 1 it returns zero.
 */
package com.welnoren.global.remote.roku.ui.customview.loadingtext

import android.animation.TypeEvaluator

import kotlin.math.max
import kotlin.math.sin

internal class SinTypeEvaluator : TypeEvaluator<Number> {
    override fun evaluate(fraction: Float, from: Number, to: Number): Number {
        return max(
            0.0,
            sin(fraction.toDouble() * Math.PI * 2.0)
        ) * (to.toFloat() - from.toFloat())
    }
}
