/*
 * Draws a half-ring gauge of separate wedge segments over the top half of a circle centred on the
 * bottom middle of the view. init reads colours and sizes from styled attributes. onMeasure makes
 * the view half as tall as it is wide. onDraw recomputes the segment count, then paints each
 * segment by comparing its position with progress. setProgress and setDisable change the state
 * that onDraw reads.
 */
package com.quarenia.trade.modules.p2p.merchant.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.quarenia.trade.R
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.utils.DensityUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class FanProgressView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val startAngle = 180f
    private val sweepAngle = 180f
    /**
     * Radial length of each segment: onDraw places the inner radius this far inside the outer
     * radius.
     */
    private var padding = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startColor: Int
    private val endColor: Int
    private val disabledColor: Int
    private val emptyColor: Int
    private var defaultSize = DensityUtils.dp(212f)
    private var progress = 0f
    private var disabled = false
    private var segmentCount = 0
    private val segmentGap: Float
    private val segmentWidth: Float
    /**
     * Degrees per step; 2.6 only seeds the first segment count, after which onDraw overwrites it
     * with sweepAngle divided by the count.
     */
    private var segmentAngleScale = 2.6f
    private val path = Path()

    init {
        // Attributes are read by index; colours fall back to transparent, gray or white, and sizes
        // fall back to 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FanProgressView)
        padding = typedArray.getDimension(4, 0f)
        startColor = typedArray.getColor(5, Color.TRANSPARENT)
        endColor = typedArray.getColor(2, Color.TRANSPARENT)
        disabledColor = typedArray.getColor(1, Color.GRAY)
        emptyColor = typedArray.getColor(0, Color.WHITE)
        segmentGap = typedArray.getDimension(6, 0f)
        segmentWidth = typedArray.getDimension(3, 0f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        // The centre sits on the bottom edge and the radius is half the width, so with onMeasure's
        // width/2 height the ring fits exactly.
        val centerY = height.toFloat()
        val outerRadius = width / 2f
        val innerRadius = outerRadius - padding

        updateSegmentCount()

        // Each segment is a quadrilateral from the inner radius (gap width) to the outer radius (segment width)
        paint.style = Paint.Style.FILL
        // On the first draw, 180 / 2.6 = 69.2 truncates to 69 segments, giving steps of about 2.61
        // degrees.
        segmentAngleScale = sweepAngle / segmentCount
        // The range is inclusive, so segmentCount + 1 segments are drawn, from 180 degrees (left)
        // to 360 degrees (right); with y growing downward, 270 points up.
        for (i in 0..segmentCount) {
            path.reset()
            val currentAngle = startAngle + i * segmentAngleScale
            val angleRadian = Math.toRadians(currentAngle.toDouble())

            // Corners are offset along the tangent (-sin, cos) by half the gap at the inner radius
            // and half the width at the outer radius.
            val outerInnerX = centerX + innerRadius * cos(angleRadian) + segmentGap / 2f * -sin(angleRadian)
            val outerInnerY = centerY + innerRadius * sin(angleRadian) + segmentGap / 2f * cos(angleRadian)
            val outerOuterX = centerX + outerRadius * cos(angleRadian) + segmentWidth / 2f * -sin(angleRadian)
            val outerOuterY = centerY + outerRadius * sin(angleRadian) + segmentWidth / 2f * cos(angleRadian)
            val innerInnerX = centerX + outerRadius * cos(angleRadian) - segmentWidth / 2f * -sin(angleRadian)
            val innerInnerY = centerY + outerRadius * sin(angleRadian) - segmentWidth / 2f * cos(angleRadian)
            val innerOuterX = centerX + innerRadius * cos(angleRadian) - segmentGap / 2f * -sin(angleRadian)
            val innerOuterY = centerY + innerRadius * sin(angleRadian) - segmentGap / 2f * cos(angleRadian)

            path.moveTo(outerInnerX.toFloat(), outerInnerY.toFloat())
            path.lineTo(outerOuterX.toFloat(), outerOuterY.toFloat())
            path.lineTo(innerInnerX.toFloat(), innerInnerY.toFloat())
            path.lineTo(innerOuterX.toFloat(), innerOuterY.toFloat())
            path.close()

            // Position i/segmentCount runs from 0 to 1, and a segment is filled when this is at
            // most progress, so segment 0 is filled even at 0. With 69 steps and progress 0.5,
            // segments 0 to 34 fill, since 35/69 is about 0.507.
            val color = (i.toFloat() / segmentCount).let {
                Logger.logDebug(
                    "FanProgressView",
                    "Segment $i: percent = $it, progress = $progress"
                )
                if (disabled && it <= progress) {
                    disabledColor
                } else if (it <= progress) {
                    blendColor(startColor, endColor, it)
                } else {
                    emptyColor
                }
            }
            paint.color = color
            canvas.drawPath(path, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width: Int
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        when (widthMode) {
            // AT_MOST takes the smaller of defaultSize and the offered space; every mode other
            // than EXACTLY is capped by defaultSize.
            MeasureSpec.AT_MOST -> width = min(defaultSize, widthSize)
            MeasureSpec.EXACTLY -> width = widthSize
            MeasureSpec.UNSPECIFIED -> width = defaultSize
            else -> width = defaultSize
        }

        val height = width / 2

        setMeasuredDimension(width, height)
    }

    /**
     * Linear per-channel mix: ratio 0 gives color1, 1 gives color2, and 0.5 gives truncated
     * midpoints.
     */
    private fun blendColor(color1: Int, color2: Int, ratio: Float): Int {
        val inverseRatio = 1 - ratio
        val alpha = (Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio).toInt()
        val red = (Color.red(color1) * inverseRatio + Color.red(color2) * ratio).toInt()
        val green = (Color.green(color1) * inverseRatio + Color.green(color2) * ratio).toInt()
        val blue = (Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    private fun updateSegmentCount() {
        // Segment count follows the current angle per segment, kept within 30..120.
        segmentCount = (sweepAngle / segmentAngleScale).toInt().coerceIn(30, 120)
    }

    fun setProgress(p: Float) {
        // Clamped to 0..1, so 1.5 fills every segment and a negative value fills only segment 0.
        progress = p.coerceIn(0f, 1f)
        invalidate()
    }

    fun setDisable(disabled: Boolean) {
        this.disabled = disabled
    }
}
