/*
 * Draws a horizontal bar split at the fraction _upPercent of its width, with the positive colour
 * on the left and the negative colour on the right. While the fraction is negative it draws a
 * full-width disabled line instead. Each part is a thick line along the vertical centre, with an
 * oval cap at its outer end when that part is at least half a corner radius long. setUpPercent
 * assigns or animates the fraction, and every assignment invalidates the view.
 */
package com.quarenia.trade.widget.quotation

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.pxFromDpInt

class QuotationUpDownDistributionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * The fill style colours the end ovals. drawLine always uses strokeWidth, so the lines are 8
     * dp thick.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = pxFromDpInt(8).toFloat()
    }

    private val upColor: Int = ContextCompat.getColor(context, R.color.color_positive)
    private val downColor: Int = ContextCompat.getColor(context, R.color.color_negative)
    private val cornerRadius: Float = 8f.dpToPx()

    // Animated by ObjectAnimator through the property name "_upPercent"
    private var _upPercent: Float = -1f
        @Keep set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // For example, a 200 px width with a fraction of 0.25 splits at 50 px. A negative fraction
        // makes this negative, but that value is only used inside the non-negative branch.
        val splitX = viewWidth * _upPercent

        if (_upPercent >= 0) {
            paint.color = upColor
            // The oval is cornerRadius wide, so the line starts at its centre and the oval covers
            // the line's square end. Parts shorter than half the radius get no cap.
            if (splitX >= cornerRadius / 2) {
                canvas.drawOval(0f, 0f, cornerRadius, viewHeight, paint)
                canvas.drawLine(
                    cornerRadius / 2,
                    viewHeight / 2,
                    splitX,
                    viewHeight / 2,
                    paint
                )
            } else {
                canvas.drawLine(0f, viewHeight / 2, splitX, viewHeight / 2, paint)
            }

            paint.color = downColor
            // This mirrors the left end: the right oval covers the last cornerRadius of width, and
            // the line stops at its centre.
            if (viewWidth - splitX >= cornerRadius / 2) {
                canvas.drawOval(
                    viewWidth,
                    0f,
                    viewWidth - cornerRadius,
                    viewHeight,
                    paint
                )
                canvas.drawLine(
                    splitX,
                    viewHeight / 2,
                    viewWidth - cornerRadius / 2,
                    viewHeight / 2,
                    paint
                )
            } else {
                canvas.drawLine(splitX, viewHeight / 2, viewWidth, viewHeight / 2, paint)
            }
        } else {
            // The colour is looked up on each draw, unlike the cached up and down colours.
            paint.color = ContextCompat.getColor(context, R.color.color_disable)
            canvas.drawLine(0f, viewHeight / 2, viewWidth, viewHeight / 2, paint)
        }
    }

    fun setUpPercent(percent: Float) {
        val previousPercent = _upPercent
        // It animates only between two real values. A change from or to -1 jumps instead, so the
        // bar never passes through negative values and flickers to the disabled line.
        if (percent != -1f && previousPercent != -1f) {
            ObjectAnimator.ofFloat(
                this,
                "_upPercent",
                previousPercent,
                percent
            ).setDuration(200L)
                .start()
        } else {
            _upPercent = percent
        }
    }
}
