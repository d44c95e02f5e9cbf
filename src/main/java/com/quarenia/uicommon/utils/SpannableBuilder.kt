package com.quarenia.uicommon.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A fluent text styler: select (or addText / append) picks the first occurrence of a part of the
 * text, appendNext the next occurrence after the last pick, and the style calls that follow apply
 * to that part. It is itself the styled text.
 */
class SpannableBuilder(private val context: Context, text: CharSequence) : SpannableString(text) {

    private var start = -1
    private var end = -1

    private fun pick(target: String, from: Int): SpannableBuilder = apply {
        val index = if (target.isEmpty()) -1 else toString().indexOf(target, from)
        start = index
        end = if (index < 0) -1 else index + target.length
    }

    private fun span(what: Any): SpannableBuilder = apply {
        if (start >= 0) setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun select(target: String): SpannableBuilder = pick(target, 0)

    fun addText(target: String): SpannableBuilder = select(target)

    fun append(target: String): SpannableBuilder = select(target)

    fun appendNext(target: String): SpannableBuilder = pick(target, maxOf(end, 0))

    fun setColorRes(@ColorRes colorRes: Int): SpannableBuilder =
        span(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)))

    fun textColor(@ColorRes colorRes: Int): SpannableBuilder = setColorRes(colorRes)

    fun color(@ColorRes colorRes: Int): SpannableBuilder = setColorRes(colorRes)

    /** The selected part in this many sp. */
    fun textSize(sizeSp: Int): SpannableBuilder = span(AbsoluteSizeSpan(sizeSp, true))

    fun bold(): SpannableBuilder = span(StyleSpan(Typeface.BOLD))

    fun build(): CharSequence = this

    /** The selected part runs action when tapped in textView. */
    fun buildLink(textView: TextView, action: () -> Unit): CharSequence {
        val color = textView.currentTextColor
        span(object : ClickableSpan() {
            override fun onClick(widget: View) = action()

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        })
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = android.graphics.Color.TRANSPARENT
        return this
    }
}
