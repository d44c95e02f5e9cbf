/*
 * Draws a dashed line under each laid-out line of text, spanning only the width that line's text
 * covers. Thickness, colour, dash lengths and visibility come from XML attributes, with
 * UnderLineDefaults as fallbacks. updatePaint copies them into one Paint, and onDraw reuses that
 * Paint after the normal text drawing. The underline is shown by default.
 */
package com.quarenia.uicommon.view.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.StyleableAttrs

/**
 * This view is used to show a line under the text.
 */
open class UnderLineTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var lineThickness = 0f
    private var lineColor = 0
    private var dashOn = 0f
    private var dashOff = 0f
    private var drawUnderline = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.UnderLineTextView).apply {
            lineThickness = getDimension(
                StyleableAttrs.UnderLineTextView_underLineThickness,
                UnderLineDefaults.getDefaultThickness(),
            )
            lineColor = getColor(
                StyleableAttrs.UnderLineTextView_underLineColor,
                ContextCompat.getColor(context, UnderLineDefaults.getDefaultColor()),
            )
            dashOn = getDimension(
                StyleableAttrs.UnderLineTextView_dashOn,
                UnderLineDefaults.getDefaultDashOn(),
            )
            dashOff = getDimension(
                StyleableAttrs.UnderLineTextView_dashOff,
                UnderLineDefaults.getDefaultDashOff(),
            )
            drawUnderline = getBoolean(
                StyleableAttrs.UnderLineTextView_showUnderLine,
                true
            )
            recycle()
        }
        updatePaint()
    }

    private fun updatePaint() {
        paint.apply {
            style = Paint.Style.FILL
            strokeWidth = lineThickness
            color = lineColor
            // The dash pattern alternates dashOn pixels drawn with dashOff pixels skipped,
            // starting with a dash.
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
        }
    }

    fun hideUnderLine() {
        drawUnderline = false
        invalidate()
    }

    fun showUnderLine() {
        drawUnderline = true
        invalidate()
    }

    /**
     * Only the Paint changes, not lineColor, so a later setUnderLineColor call replaces this
     * colour.
     */
    fun showUnderLineWithColor(color: Int) {
        drawUnderline = true
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!drawUnderline) return
        val layout = this.layout ?: return
        val count = layout.lineCount
        for (line in 0 until count) {
            val lineLeft = layout.getLineLeft(line)
            val lineRight = layout.getLineRight(line)
            // Lines with no visible width, such as empty lines, get no underline.
            if (lineRight - lineLeft <= 0) {
                continue
            }

            // Layout coordinates are offset by the total padding, which includes the space taken
            // by compound drawables, to match where the text is drawn.
            val startX = totalPaddingLeft + lineLeft
            val endX = totalPaddingLeft + lineRight
            // The line sits at the bottom of each text line; e.g. totalPaddingTop 8 and a line
            // bottom of 40 draw it at y 48.
            val lineY = (totalPaddingTop + layout.getLineBottom(line)).toFloat()
            canvas.drawLine(startX, lineY, endX, lineY, paint)
        }
    }

    fun setUnderLineColor(color: Int) {
        lineColor = color
        updatePaint()
        invalidate()
    }
}
