/*
 * Draws a horizontal slider whose thumb is a rounded label showing the current value with a
 * percent sign, and lets the user drag it across the range held in min and max (0 to 50 here).
 * Touch handling and the public progress setter both write the single progressValue field, clamp
 * it to min..max, redraw and notify the one registered listener, with fromUser telling them apart.
 * onDraw and updateProgressFromX share the same geometry: the thumb centre travels across the
 * width minus one thumb size, so drawing and touch mapping must stay in step if either changes.
 */
package com.quarenia.trade.modules.account.refer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.pxFromDpIntSystem

class ReferSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Sizes are converted from dp once at construction; thumbSize sets both the horizontal inset
     * on each side and the thumb width, while labelHeight sets the thumb's height.
     */
    private val trackHeight = pxFromDpInt(4).toFloat()
    private val thumbSize = pxFromDpInt(32).toFloat()
    private val labelHeight = pxFromDpInt(16).toFloat()
    private val thumbCornerRadius = pxFromDpInt(8).toFloat()
    private val trackCornerRadius = pxFromDpInt(2).toFloat()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_block)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_primary)
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_primary)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_text_white_primary)
        textSize = pxFromDpIntSystem(12).toFloat()
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    private val trackRect = RectF()
    private val progressRect = RectF()
    private val thumbRect = RectF()

    /**
     * Backing value for progress, kept within min..max by both code paths that write it.
     */
    private var progressValue: Int = 0
    private var min: Int = 0
    private var max: Int = 50

    var progress: Int
        get() = progressValue
        set(value) {
            // Out-of-range values are clamped, so 80 becomes 50; the listener is called on every
            // set with fromUser false, even when the value did not change.
            progressValue = value.coerceIn(min, max)
            invalidate()
            progressListener?.onProgressChanged(this, progressValue, false)
        }

    private var progressListener: OnProgressChangeListener? = null
    private var dragging = false

    interface OnProgressChangeListener {
        fun onProgressChanged(view: ReferSliderView, progress: Int, fromUser: Boolean)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val thumbHalf = thumbSize / 2
        // Span the thumb centre can travel: the width minus one full thumb. With width 332 px and
        // thumbSize 32 px this is 300, so progress 25 puts the centre at 16 + 25 / 50 × 300 = 166.
        val usable = width - thumbSize / 2 - thumbHalf

        val cy = height / 2f
        val trackTop = cy - trackHeight / 2
        val trackBottom = cy + trackHeight / 2

        trackRect.set(0f, trackTop, w, trackBottom)
        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackPaint)

        // Thumb centre, kept half a thumb inside each edge of the view
        val progressX = thumbHalf + (progressValue - min).toFloat() / (max - min) * usable
        // The filled part runs from the left edge to the thumb's right edge, not just to its
        // centre.
        progressRect.set(0f, trackTop, progressX + thumbSize / 2, trackBottom)
        canvas.drawRoundRect(progressRect, trackCornerRadius, trackCornerRadius, progressPaint)

        thumbRect.set(
            progressX - thumbSize / 2,
            cy - labelHeight / 2,
            progressX + thumbSize / 2,
            cy + labelHeight / 2
        )
        canvas.drawRoundRect(thumbRect, thumbCornerRadius, thumbCornerRadius, thumbPaint)

        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        val textY = cy - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText("$progressValue%", progressX, textY, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted height is the thumb height plus 16 dp of padding; the width is taken straight
        // from the spec size whatever its mode.
        val desiredHeight = (labelHeight + pxFromDpInt(16)).toInt()
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(heightSize)
            else -> desiredHeight
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops scrolling parents from intercepting the gesture while the thumb is
                // dragged; this is released again on up or cancel.
                parent.requestDisallowInterceptTouchEvent(true)
                dragging = true
                // A tap jumps the value straight to the touched position.
                updateProgressFromX(event.x)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) updateProgressFromX(event.x)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (dragging) {
                    // The final position is applied on release, and on cancel the cancel event's x
                    // is used the same way.
                    updateProgressFromX(event.x)
                    dragging = false
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    // Maps a touch x inside the thumb-inset track to a progress value
    private fun updateProgressFromX(x: Float) {
        val thumbHalf = thumbSize / 2
        val totalWidth = width - thumbSize / 2 - thumbHalf
        // Touches beyond the inset ends clamp to min or max. With width 332 and thumb 32 px, x 100
        // gives ratio (100 − 16) / 300 = 0.28 and progress 0.28 × 50 = 14 after truncation.
        val clampedX = x.coerceIn(thumbHalf, width - thumbHalf)
        val ratio = (clampedX - thumbHalf) / totalWidth
        val newProgress = (min + ratio * (max - min)).toInt().coerceIn(min, max)
        // Only a real change redraws and notifies, so moves within one step do not call the
        // listener again.
        if (newProgress != progressValue) {
            progressValue = newProgress
            invalidate()
            progressListener?.onProgressChanged(this, progressValue, true)
        }
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        progressListener = listener
    }

    /**
     * Wraps the lambda in an OnProgressChangeListener; like the other overload, it replaces any
     * listener set before.
     */
    fun setOnProgressChangeListener(listener: (ReferSliderView, Int, Boolean) -> Unit) {
        progressListener = object : OnProgressChangeListener {
            override fun onProgressChanged(
                view: ReferSliderView,
                progress: Int,
                fromUser: Boolean
            ) {
                listener(view, progress, fromUser)
            }
        }
    }
}
