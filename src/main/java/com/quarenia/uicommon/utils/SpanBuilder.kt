/*
 * Builds styled text in place: the object is itself the SpannableString, and each styling call
 * attaches its span to every range in the current selection. The selection starts as the whole
 * text. highlightAll, highlightFirst, highlightFirstIgnoreCase, highlightLast and setRange replace
 * it, and it stays in force for later styling calls, so calls are chained select-then-style. A
 * selection that found nothing leaves the list empty, and the styling calls that follow do
 * nothing.
 */
package com.quarenia.uicommon.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class SpanBuilder(
    private val context: Context,
    text: CharSequence
) : SpannableString(text) {
    /**
     * Each pair is a start index, inclusive, and an end index, exclusive.
     */
    private val ranges = mutableListOf(0 to text.length)
    /**
     * With exclusive-exclusive flags, text inserted at a range edge does not take on the span.
     */
    private val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

    private fun applyStyle(style: Int): SpanBuilder {
        ranges.forEach {
            setSpan(StyleSpan(style), it.first, it.second, spanFlags)
        }
        return this
    }

    fun highlightAll(target: String): SpanBuilder {
        ranges.clear()
        // Matches may overlap: highlightAll("aa") on "aaa" selects 0..2 and 1..3.
        toString().indices(target).forEach {
            ranges.add(it to it + target.length)
        }
        return this
    }

    fun setBold(): SpanBuilder {
        // Bold is a StyleSpan laid over the regular face, not the medium font.
        setTypeface(FontUtils.getRegularTypeface())
        applyStyle(Typeface.BOLD)
        return this
    }

    fun setClickableSpan(span: ClickableSpan): SpanBuilder {
        ranges.forEach {
            setSpan(span, it.first, it.second, spanFlags)
        }
        return this
    }

    fun applyMediumFont(): SpanBuilder {
        setTypeface(FontUtils.getMediumTypeface())
        return this
    }

    fun highlightFirst(target: String): SpanBuilder {
        ranges.clear()
        val start = toString().indexOf(target)
        if (start != -1) {
            ranges.add(start to start + target.length)
        }
        return this
    }

    fun highlightFirstIgnoreCase(target: String, ignoreCase: Boolean): SpanBuilder {
        ranges.clear()
        val start = toString().indexOf(target, ignoreCase = ignoreCase)
        if (start != -1) {
            ranges.add(start to start + target.length)
        }
        return this
    }

    fun String.indices(target: String): List<Int> {
        val indices = mutableListOf<Int>()
        // An empty target would match at every position, so it yields no indices.
        if (target.isEmpty()) return indices
        var index = indexOf(target, ignoreCase = false)
        while (index >= 0) {
            indices.add(index)
            // Searching from index + 1 rather than index + target.length is what lets matches
            // overlap.
            index = indexOf(target, index + 1, false)
        }
        return indices
    }

    fun highlightLast(target: String): SpanBuilder {
        ranges.clear()
        val start = toString().lastIndexOf(target)
        if (start != -1) {
            ranges.add(start to start + target.length)
        }
        return this
    }

    fun applyMediumFontSpan(): SpanBuilder {
        setTypeface(FontUtils.getMediumTypeface())
        return this
    }

    fun setRegular(): SpanBuilder {
        setTypeface(FontUtils.getRegularTypeface())
        applyStyle(Typeface.NORMAL)
        return this
    }

    fun setClickAction(textView: TextView, callback: () -> Unit): SpanBuilder {
        ranges.forEach {
            // Each range gets its own CallbackClickSpan instance running the same callback.
            setSpan(CallbackClickSpan(callback), it.first, it.second, spanFlags)
        }
        textView.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod routes taps to ClickableSpans, and the transparent highlight hides
        // the press background.
        textView.movementMethod = LinkMovementMethod.getInstance()

        return this
    }

    fun setRange(start: Int, end: Int): SpanBuilder {
        ranges.clear()
        // end is inclusive here: setRange(2, 4) selects characters 2 to 4 as the pair (2, 5).
        ranges.add(start to end + 1)
        return this
    }

    class CallbackClickSpan(private val callback: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            callback()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Not calling super skips both the default underline and the link colour, so clickable
            // text keeps its own colour.
            ds.isUnderlineText = false
        }
    }

    fun setRelativeSize(proportion: Float): SpanBuilder {
        ranges.forEach {
            setSpan(RelativeSizeSpan(proportion), it.first, it.second, spanFlags)
        }
        return this
    }

    fun setAbsoluteSize(sizePx: Int): SpanBuilder {
        ranges.forEach {
            // The true flag makes the value count as dip, not raw pixels.
            setSpan(AbsoluteSizeSpan(sizePx, true), it.first, it.second, spanFlags)
        }
        return this
    }

    fun setColorRes(@ColorRes colorId: Int): SpanBuilder {
        return setColor(ContextCompat.getColor(context, colorId))
    }

    fun setColor(@ColorInt color: Int): SpanBuilder {
        ranges.forEach {
            setSpan(ForegroundColorSpan(color), it.first, it.second, spanFlags)
        }
        return this
    }

    fun setTypeface(typeface: Typeface): SpanBuilder {
        ranges.forEach {
            setSpan(CustomTypefaceSpan(typeface), it.first, it.second, spanFlags)
        }
        return this
    }
}
