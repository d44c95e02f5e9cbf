/*
 * Draws a character counter at the end edge of an edit field, as the count alone or as count
 * followed by a hint-colored "/max" when a maximum length is set. When the attribute read into
 * counterBelow is set, a text watcher cuts input down to the maximum length. It also adds one
 * counter-line of bottom padding, tracked by wrapped, once the text would run into the counter,
 * and removes that padding when the text no longer does. Otherwise that padding is reserved once
 * in init. Updates that arrive before the view is measured and laid out are stored and re-applied
 * from onLayout.
 */
package com.quarenia.trade.widget.edittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.quarenia.trade.R.styleable
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.pxFromDpIntSystem

/**
 * Show a text counter at the end of the EditText
 */
class CornerMarkEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    companion object {}

    /**
     * Registered only when counterBelow is set; every text change goes through updateCounter.
     */
    private val counterWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateCounter(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    private var maxLength: Int
    private var counterPaint: Paint
    private var slashPaint: Paint
    private var normalColor: Int
    private var hintColor: Int
    private val gapWidth = 2.pxFromDpInt()
    private var counterBelow: Boolean
    /**
     * True while the extra counter padding is applied; padding is added only when false and
     * removed only when true, so it is never stacked or subtracted twice.
     */
    private var wrapped = false
    /**
     * Text seen before measurement or layout existed, to be re-applied by onLayout.
     */
    private var pendingText: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerMarkEditText)
        // -1 means no limit: no truncation happens and draw shows the count alone.
        maxLength = typedArray.getInteger(4, -1)
        // Defaults to the text size minus 2.pxFromDpIntSystem() pixels.
        val counterSize = typedArray.getDimension(2, textSize - 2.pxFromDpIntSystem())
        normalColor = typedArray.getColor(1, currentTextColor)
        hintColor = typedArray.getColor(3, currentHintTextColor)
        counterBelow = typedArray.getBoolean(0, false)
        typedArray.recycle()

        counterPaint = Paint().apply {
            textSize = counterSize
            // Initial color only; draw recomputes it on every frame.
            color = if (isEnabled) normalColor else hintColor
        }
        slashPaint = Paint().apply {
            textSize = counterSize
            color = hintColor
        }

        if (counterBelow) {
            addTextChangedListener(counterWatcher)
        } else {
            // Reserve room below the text for the counter
            val height = (counterPaint.fontMetrics.descent - counterPaint.fontMetrics.ascent).toInt()
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom + height)
        }
    }

    private fun updateCounter(s: String) {
        // Worked example with maxLength 10: a 12-character paste is replaced by its first 10
        // characters and the cursor is moved to the end. The setText call fires the watcher again
        // with the shortened text, and that pass does the padding work, so this pass returns.
        if (s.length != 0 && maxLength != -1 && s.length > maxLength) {
            setText(s.subSequence(0, maxLength))
            setSelection(maxLength)
            return
        }
        // Widths and line counts are meaningless before measurement and layout, so the text is
        // deferred.
        if (measuredWidth <= 0 || layout == null) {
            pendingText = s
            return
        }

        if (s.length != 0) {
            // The formatted counter string is used only to measure how much width the counter
            // needs.
            val content = getFormattedString(R.string.slash_two_params, s.length, maxLength)
            val textWidth = counterPaint.measureText(content)
            if (layout == null || layout.lineCount == 1) {
                val width = paint.measureText(s)
                val height = (counterPaint.fontMetrics.descent - counterPaint.fontMetrics.ascent)
                // Worked example: with an inner width of 300, text width 220, gap 4 and counter
                // width 80, the total is 304, which exceeds 300, so the counter padding is added.
                val overload = width + gapWidth + textWidth > measuredWidth - paddingStart - paddingEnd
                if (overload && !wrapped) {
                    setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom + height.toInt())
                    wrapped = true
                } else if (!overload && wrapped) {
                    setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom - height.toInt())
                    wrapped = false
                }
            } else if (layout.lineCount > 1 && !wrapped) {
                val height = (counterPaint.fontMetrics.descent - counterPaint.fontMetrics.ascent)
                setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom + height.toInt())
                wrapped = true
            }
        } else {
            // Empty text drops any added padding.
            if (wrapped) {
                val height = (counterPaint.fontMetrics.descent - counterPaint.fontMetrics.ascent)
                setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom - height.toInt())
            }
            wrapped = false
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val content = editableText.length.toString()
        val countWidth = counterPaint.measureText(content)
        // Without the extra padding and with counterBelow set, the baseline sits near the vertical
        // middle, beside the text. Otherwise it is one counter-line below the top of the bottom
        // padding, offset by scrollY so it stays at the visible bottom while the content scrolls.
        val base: Float = if (!wrapped && counterBelow) {
            measuredHeight / 2 + counterPaint.fontMetrics.bottom
        } else {
            counterPaint.fontMetrics.descent - counterPaint.fontMetrics.ascent +
                    (measuredHeight + scrollY - paddingBottom)
        }

        counterPaint.color = if (isEnabled && editableText.length > 0) normalColor else hintColor
        if (maxLength != -1) {
            val slashContent = "/$maxLength"
            val slashWidth = slashPaint.measureText(slashContent)
            // In LTR the count is placed so that count plus "/max" end exactly at the end padding;
            // in RTL the pair starts at the start padding.
            canvas.drawText(
                content, if (isRtl()) {
                    paddingStart.toFloat()
                } else {
                    measuredWidth - slashWidth - countWidth - paddingEnd
                },
                base,
                counterPaint,
            )
            canvas.drawText(
                slashContent, if (isRtl()) {
                    paddingStart + countWidth
                } else {
                    measuredWidth - slashWidth - paddingEnd
                },
                base,
                slashPaint,
            )
        } else {
            canvas.drawText(
                content, if (isRtl()) {
                    paddingStart.toFloat()
                } else {
                    measuredWidth - countWidth - paddingEnd
                },
                base,
                counterPaint,
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-applying the deferred text through setText runs the watcher again now that
        // measurement and layout exist.
        if (pendingText.isNotEmpty()) {
            setText(pendingText)
            pendingText = null
        }
    }
}
