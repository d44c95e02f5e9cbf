@file:JvmName("TextFormatExt")

package com.quarenia.uicommon.extension

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.ColorRes
import com.quarenia.uicommon.global.AppContextHolder

private val HIGHLIGHT_TAG = "<hl>(.*?)</hl>".toRegex()

private fun highlightColor(): Int =
    AppContextHolder.getContextOrApplication()?.let { ContextCompat.getColor(it, ColorRes.highlight) }
        ?: Color.BLUE

/**
 * The text with its <hl>…</hl> tags removed and the tagged parts drawn in the highlight colour.
 */
fun String.highlightRange(@ColorInt color: Int = highlightColor()): CharSequence {
    val builder = SpannableStringBuilder()
    var last = 0
    HIGHLIGHT_TAG.findAll(this).forEach { match ->
        builder.append(substring(last, match.range.first))
        val start = builder.length
        builder.append(match.groupValues[1])
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        last = match.range.last + 1
    }
    builder.append(substring(last))
    return builder
}

/** highlightRange under the forms some screens call it by. */
@JvmName("formatTextOf")
fun formatText(text: String): CharSequence = text.highlightRange()

fun String.formatText(): CharSequence = highlightRange()

/** The tagged part of the text (its link) runs action when tapped. */
fun TextView.setOnLinkClick(action: () -> Unit) = highlightText(clickAction = action)

/** The text in normalColor, its tagged parts in highlightColor. */
fun TextView.setTextViewColor(
    @ColorInt normalColor: Int,
    @ColorInt highlightColor: Int = ContextCompat.getColor(context, ColorRes.highlight),
) {
    setTextColor(normalColor)
    highlightText(color = highlightColor)
}

/** The medium weight used for entered amounts. */
fun TextView.setTypefaceStyle(fontWeight: FontWeight = FontWeight.MEDIUM) = setFontWeight(fontWeight)

/** A field for a decimal amount: the number keyboard with a decimal point, no other characters. */
fun EditText.setupAmountInput() {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
}

/** "+" before a positive number, nothing otherwise (a negative one carries its own "-"). */
fun String?.signPrefix(): String = signPrefix(this ?: "")

fun formatDecimalString(value: String): String = value.stripTrailingZeros()

/** Replaces the field's text with the clipboard's text, if it holds any. */
fun EditText.pasteClipboardText() {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)
        ?: return
    setText(text)
    setSelection(length())
}
