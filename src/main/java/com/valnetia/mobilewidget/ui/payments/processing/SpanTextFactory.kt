/*
 * Builds styled text in which one link segment is clickable and drawn in the theme's primary text
 * color. createLinkText appends the link after the text and a space, while createSplitLinkText
 * finds the link inside the text and styles it where it stands.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.ui.UnderlineSpanWithThickness
import com.valnetia.mobilewidget.ui.core.ThemeUtils

object SpanTextFactory {

    fun createLinkText(
        context: Context,
        text: String,
        link: String,
        onClick: () -> Unit = ::doNothing,
        shouldUnderlineText: Boolean = true,
    ): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder(text)
        spannableBuilder.append(" ")

        // start is read after the space, so only the link gets spans; text "Read" with link
        // "terms" gives start 5 and end 10.
        val start = spannableBuilder.length
        spannableBuilder
            .append(link)
        val end = spannableBuilder.length

        val color = ThemeUtils.resolveThemeInt(context, R.attr.valnetiaColorTextPrimary)
        // Exclusive-exclusive spans do not grow over text later inserted at either edge.
        spannableBuilder.setSpan(ClickableLinkSpan(color, onClick), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        if (shouldUnderlineText) {
            val textDecoSpan = UnderlineSpanWithThickness(color)
            spannableBuilder.setSpan(textDecoSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The color span is set whether or not the underline is drawn.
        spannableBuilder.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableBuilder
    }

    private fun doNothing() {
        //do nothing
    }

    fun createSplitLinkText(
        context: Context,
        text: String,
        link: String,
        onClick: () -> Unit
    ): SpannableStringBuilder {
        // With limit 2 only the first occurrence splits, so later occurrences stay in the tail;
        // when there is none, the list has one element and the text comes back unstyled.
        val textParts = text.split(link, limit = 2)
        if (textParts.size < 2) {
            return SpannableStringBuilder(text)
        }
        val stringBuilder = SpannableStringBuilder(textParts.first())
        val textField1 = SpannableStringBuilder(textParts.last())

        stringBuilder.apply {
            val start = length
            append(link)
            val end = length

            val color = ThemeUtils.resolveThemeInt(context, R.attr.valnetiaColorTextPrimary)

            setSpan(ClickableLinkSpan(color, onClick), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpanWithThickness(color), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            // The tail goes after the link, and the exclusive spans stop at the link's end.
            append(textField1)
        }
        return stringBuilder
    }
}
