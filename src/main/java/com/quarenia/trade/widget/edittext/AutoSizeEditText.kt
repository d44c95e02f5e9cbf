/*
 * Shrinks the field's text size until the whole text, measured as one line, fits the width inside
 * the padding, and re-checks whenever the view's size or its text changes. The upper and lower
 * bounds come from styled attributes, and the upper bound defaults to the current text size. The
 * size drops in steps of 1sp from the upper bound toward the lower one. A flag guards against
 * re-entry while the new size is applied.
 */
package com.quarenia.trade.widget.edittext

import com.quarenia.trade.play.R
import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.quarenia.trade.R.styleable

class AutoSizeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    private val maxTextSize: Float
    private val minTextSize: Float
    private val stepSize: Float

    private var resizing = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeEditText)
        maxTextSize = a.getDimension(0, textSize)
        // The lower bound defaults to the upper bound, and equal bounds make the check in
        // resizeText return early, so both attributes are needed for any resizing.
        minTextSize = a.getDimension(1, maxTextSize)
        a.recycle()

        // One sp converted to pixels, so each step matches the pixel units returned by
        // getDimension.
        stepSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, resources.displayMetrics)
    }

    // Shrinks the text size step by step until the text fits the available width
    private fun resizeText() {
        // Bounds that are missing, non-positive or out of order switch resizing off entirely.
        if (resizing || maxTextSize <= 0f || minTextSize <= 0f || minTextSize >= maxTextSize) {
            return
        }

        val viewWidth = width - paddingLeft - paddingRight
        if (viewWidth <= 0) {
            return
        }

        val text = text?.toString().orEmpty()
        val targetSize = if (text.isEmpty()) {
            maxTextSize
        } else {
            val paint = TextPaint(paint)
            var size = maxTextSize
            // Worked example with max 20px, min 12px and step 3px: the loop tries 20, 17 and 14;
            // if 14 is still too wide, size becomes 11, the loop ends, and the coerce step raises
            // it to 12.
            while (size > minTextSize) {
                paint.textSize = size
                if (paint.measureText(text) <= viewWidth) {
                    break
                }
                size -= stepSize
            }
            size.coerceAtLeast(minTextSize)
        }

        // Skipping an unchanged size avoids calling setTextSize and its relayout on every
        // keystroke.
        if (textSize == targetSize) {
            return
        }

        resizing = true
        // The bounds are already in pixels, so PX is used to avoid a second conversion.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize)
        resizing = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resizeText()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        resizeText()
    }
}
