/*
 * A custom view that draws one row of rounded chips, one per fiat string in history, and reports
 * which chip is tapped. onMeasure decides which entries fit the measured width and caches each
 * chip's width by index. onDraw and the touch handling both walk that visible list and width map,
 * so they rely on a measure pass after each change to historyFiats, which the setter requests. In
 * right-to-left layouts the chips run from the right edge. The height is always one line of text
 * plus vertical padding.
 */
package com.quarenia.trade.modules.p2p.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.pxFromDpInt

class FiatHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    private var itemSelectListener: ((String) -> Unit)? = null

    var historyFiats: List<String>? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14f.dpToPx()
        color = this@FiatHistoryView.getColor(R.color.color_text_secondary)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@FiatHistoryView.getColor(R.color.color_block)
    }

    private val horizontalPadding = 16.pxFromDpInt()
    private val verticalPadding = 5.pxFromDpInt()
    private val itemSpacing = 12.pxFromDpInt()
    /**
     * Keyed by the index in historyFiats; the visible items are always a leading run of that list,
     * so the same index also works for visibleFiats.
     */
    private val itemWidths = mutableMapOf<Int, Float>()
    private val cornerRadius = 12f.dpToPx()
    private val visibleFiats = mutableListOf<String>()
    /**
     * One text line, from ascent to descent, plus 5dp above and below.
     */
    private val itemHeight: Float =
        (textPaint.fontMetrics.let { it.descent - it.ascent } + verticalPadding * 2).toFloat()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event is consumed, so the view also receives the matching ACTION_UP; only that up
        // event selects a chip.
        if (event != null && event.actionMasked == MotionEvent.ACTION_UP) {
            Logger.logDebug("FiatHistoryView", "ACTION_UP")
            selectItemAt(event.x)
        }
        return true
    }

    private fun selectItemAt(x: Float) {
        var xOffset = 0f
        val width = getWidth()
        visibleFiats.forEachIndexed { index, fiat ->
            var offset = xOffset + itemSpacing.toFloat() * index

            val itemWidth = itemWidths[index] ?: return@forEachIndexed
            if (LanguageUtils.isRightToLeft()) {
                // Mirrors the left-to-right position, matching onDraw: with width 300, a first
                // chip 80 wide spans 220..300, and a second chip 60 wide after a 12 gap spans
                // 300-92-60 = 148..208.
                offset = width - offset - itemWidth
            }
            xOffset += itemWidth
            // The range is inclusive, and a tap in a gap between chips matches nothing.
            if (x in offset..offset + itemWidth) {
                Logger.logDebug("FiatHistoryView", "fiat = $fiat")
                itemSelectListener?.invoke(fiat)
                return
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        visibleFiats.clear()
        historyFiats?.let { historyFiats ->
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
            var xOffset = 0f
            // Only the items that fit into the available width are drawn
            historyFiats.forEachIndexed { index, fiat ->
                var width = textPaint.measureText(fiat) + horizontalPadding * 2
                // The first chip is clamped to the full width, so at least one chip is shown,
                // ellipsized when needed.
                if (index == 0 && width > maxWidth) {
                    width = maxWidth
                }
                xOffset += width
                // With maxWidth 200, chip widths 80, 70, 60 and spacing 12, the totals are 80, 162
                // and 234, so the third chip is dropped; totals only grow, so no later chip can
                // fit either.
                val totalWidth = xOffset + itemSpacing * index
                if (totalWidth > maxWidth) return@forEachIndexed
                visibleFiats.add(fiat)
                itemWidths[index] = width
            }
            // The view always takes the full size from the width spec, whatever its mode, and not
            // the width of the chips.
            setMeasuredDimension(maxWidth.roundToPixels(), itemHeight.roundToPixels())
        } ?: setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight.roundToPixels())
    }

    /**
     * Rounds half up for the non-negative sizes passed here.
     */
    private fun Float.roundToPixels(): Int {
        return (this + 0.5f).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val isRtl = LanguageUtils.isRightToLeft()
        var xOffset = if (isRtl) width * 1f else 0f
        visibleFiats.forEachIndexed { index, element ->
            val itemWidth = itemWidths[index] ?: 0f
            if (isRtl) {
                xOffset -= itemWidth
            }
            canvas.drawRoundRect(
                xOffset,
                0f,
                xOffset + itemWidth,
                0f + itemHeight,
                cornerRadius,
                cornerRadius,
                backgroundPaint
            )

            val fontMetrics = textPaint.fontMetrics
            val textHeight: Float = (fontMetrics.descent - fontMetrics.ascent)
            // Centers the text box vertically: the chip's middle plus half the text height gives
            // its bottom, and subtracting descent gives the baseline.
            val baseline = 0f + itemHeight / 2 + textHeight / 2 - fontMetrics.descent

            // The text is ellipsized to the chip's inner width, which only cuts text when the
            // first chip was clamped in onMeasure.
            canvas.drawText(
                TextUtils.ellipsize(
                    element,
                    textPaint,
                    itemWidth - horizontalPadding * 2,
                    TextUtils.TruncateAt.END
                ).toString(),
                xOffset + horizontalPadding,
                baseline,
                textPaint
            )
            // In right-to-left mode the chip's own width was subtracted before drawing, so only
            // the gap is subtracted here; in left-to-right mode both are added after drawing.
            if (isRtl) {
                xOffset -= itemSpacing
            } else {
                xOffset = xOffset + itemSpacing + itemWidth
            }
        }
    }

    /**
     * Passing null clears the listener, after which taps are still logged but not reported.
     */
    fun setOnItemSelectListener(listener: ((String) -> Unit)?) {
        itemSelectListener = listener
    }
}
