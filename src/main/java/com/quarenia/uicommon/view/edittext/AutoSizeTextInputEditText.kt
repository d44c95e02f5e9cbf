/*
 * Shrinks the text size of an editable Material text field, one sp at a time from a maximum toward
 * a minimum, until its text fits on one line of the width inside the padding. Size changes and
 * text edits both rerun the same fitting pass.
 */
package com.quarenia.uicommon.view.edittext

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import com.quarenia.uicommon.StyleableAttrs
import com.google.android.material.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Auto size text input editText
 */
class AutoSizeTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    private val maxTextSize: Float
    private val minTextSize: Float
    private val stepSize: Float

    private var isResizing = false

    init {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.AutoSizeTextInputEditText)
        maxTextSize = array.getDimension(
            StyleableAttrs.AutoSizeTextInputEditText_maxTextSize,
            getTextSize()
        )
        // Defaults to the maximum, so unless both sizes are set with the minimum below the
        // maximum, updateTextSize returns at once and the size never changes.
        minTextSize = array.getDimension(
            StyleableAttrs.AutoSizeTextInputEditText_minTextSize,
            maxTextSize
        )
        array.recycle()
        stepSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            1f,
            resources.displayMetrics
        )
    }

    private fun updateTextSize() {
        // If a callback reaches this before init has run, the fields still hold 0 and this
        // returns. isResizing blocks re-entry from callbacks fired while setTextSize runs.
        if (isResizing || maxTextSize <= 0 || minTextSize <= 0 || minTextSize >= maxTextSize) {
            return
        }

        val availableWidth = width - paddingLeft - paddingRight
        // Before the first layout the width is 0, so nothing is measured until onSizeChanged
        // brings a real width.
        if (availableWidth <= 0) return

        val text = this.text?.toString() ?: ""
        val newTextSize = if (text.isNotEmpty()) {
            // measure with max text size and shrink until the text fits width
            val textPaint = TextPaint(paint)
            var textSize = maxTextSize
            // Example with text that never fits, max 24px, min 13px and a 2px step: 24, 22 … 14
            // all fail, then 12 ends the loop and is raised to 13 below. That last size is never
            // measured.
            while (textSize > minTextSize) {
                textPaint.textSize = textSize
                if (textPaint.measureText(text) <= availableWidth) {
                    break
                }
                textSize -= stepSize
            }
            textSize.coerceAtLeast(minTextSize)
        } else {
            maxTextSize
        }

        if (getTextSize() == newTextSize) {
            return
        }

        isResizing = true
        // Pixel units, because getDimension and applyDimension already gave pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
        isResizing = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updateTextSize()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        updateTextSize()
    }
}
