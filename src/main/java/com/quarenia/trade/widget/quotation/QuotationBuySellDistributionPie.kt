/*
 * Draws a full ring whose sweep gradient is split into a positive-coloured span and a
 * negative-coloured span at the fraction held in _buyPercent. While that fraction is negative it
 * draws a plain disabled-coloured circle instead. setBuyPercent either assigns the value directly
 * or animates toward it through ObjectAnimator's reflective setter. Each assignment invalidates
 * the view, so onDraw rebuilds the gradient from the current size and fraction.
 */
package com.quarenia.trade.widget.quotation

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R

class QuotationBuySellDistributionPie @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = PieDimens.getStrokeWidth().toFloat()
        strokeCap = Paint.Cap.BUTT
        style = Paint.Style.STROKE
    }

    // Animated by ObjectAnimator through the property name "_buyPercent"
    private var _buyPercent = -1f
        @Keep set(value) {
            field = value
            invalidate()
        }

    /**
     * The gradient is rebuilt on every draw, so it always uses the current width, height and
     * fraction.
     */
    private fun getGradient(): SweepGradient {
        val cx = width / 2f
        val cy = height / 2f

        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.color_positive_weight_300),
            ContextCompat.getColor(context, R.color.color_positive),
            ContextCompat.getColor(context, R.color.color_negative_weight_300),
            ContextCompat.getColor(context, R.color.color_negative)
        )

        // Multiplying by 360 and dividing by 360 leaves the fraction unchanged. The repeated stop
        // makes a hard edge: with 0.3, the first 30% of the turn grades between the two positive
        // shades, then jumps to the negative shades for the rest.
        val positions = floatArrayOf(
            0f,
            _buyPercent * 360 / 360f,
            _buyPercent * 360 / 360f,
            1f
        )

        val gradient = SweepGradient(cx, cy, colors, positions)

        val matrix = Matrix()
        // Rotate the gradient so that it starts at the arc's 135° start angle
        matrix.preRotate(135f, width / 2f, height / 2f)
        gradient.setLocalMatrix(matrix)

        return gradient
    }

    override fun onDraw(canvas: Canvas) {
        // The value -1 marks "no data". Any negative value takes the disabled branch.
        if (_buyPercent >= 0) {
            strokePaint.shader = getGradient()
            val insetPx = PieDimens.getStrokeInset().toFloat()

            canvas.drawArc(
                insetPx,
                insetPx,
                width - insetPx,
                height - insetPx,
                /* startAngle */ 135f,
                /* sweepAngle */ 360f,
                /* useCenter */ false,
                strokePaint
            )
            // A shader overrides the paint colour, so it is cleared here; otherwise the disabled
            // branch would still paint the gradient.
            strokePaint.shader = null
        } else {
            strokePaint.color = ContextCompat.getColor(context, R.color.color_disable)

            // Radius comes from the width alone. For example, a width of 100 px with a 13 px inset
            // gives radius 37, and the 26 px stroke then spans 24 to 50 px from the centre.
            val radius = width / 2f - PieDimens.getStrokeInset()
            canvas.drawCircle(width / 2f, height / 2f, radius, strokePaint)
        }
    }

    fun setBuyPercent(percent: Float) {
        val oldPercent = _buyPercent
        // It animates only between two real values. Animating from or to -1 would pass through
        // negative values and briefly draw the disabled circle, so those changes jump instead.
        if (percent != -1f && _buyPercent != -1f) {
            ObjectAnimator.ofFloat(
                this,
                "_buyPercent",
                oldPercent,
                percent
            ).setDuration(200L)
                .start()
        } else {
            _buyPercent = percent
        }
    }
}
