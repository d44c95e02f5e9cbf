package com.quarenia.trade.widget

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.dp
import com.quarenia.uicommon.extension.px
import com.quarenia.uicommon.utils.FontUtils

/**
 * The label is expanded while the field has text or focus, and collapses only when it is empty and
 * unfocused. The text watcher covers text set in code, and the focus listener covers an empty
 * field gaining or losing focus.
 */
fun bindFloatLabel(floatLabel: FloatLabelView, editText: EditText) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            if (!s.isNullOrEmpty()) {
                floatLabel.expand()
            } else {
                // Clearing the text while focused keeps the label expanded.
                if (!editText.isFocused) {
                    floatLabel.collapse()
                }
            }
        }
    })

    editText.setOnFocusChangeListener { view, hasFocus ->
        val content = editText.text
        // When there is text, focus changes leave the label as it is, because the text keeps it
        // expanded.
        if (content.isNullOrEmpty()) {
            if (hasFocus) {
                floatLabel.expand()
            } else {
                floatLabel.collapse()
            }
        }
    }
}

/**
 * Not clickable and no indicator. Both states use the quaternary colour and the default typeface.
 */
fun FloatLabelView.applyDefaultStyle() {
    isClickable = false
    setIndicatorVisible(false)

    setCollapsedStyle(
        collapsedHeight = 32.dp,
        collapseTop = 14.px,
        collapsedTextColor = context.getColor(R.color.color_text_quaternary),
        collapsedTypeface = Typeface.DEFAULT,
    )

    setExpandedStyle(
        expandedHeight = 12.dp,
        expandTop = 10.px,
        expandedTextColor = context.getColor(R.color.color_text_quaternary),
        expandedTypeface = Typeface.DEFAULT,
    )
}

/**
 * Clickable with the indicator shown. The collapsed label is primary and medium weight, and only
 * the top offsets can be overridden.
 */
fun FloatLabelView.applyStyle(
    collapsedTop: Int = 12.px,
    expandedTop: Int = 10.px,
) {
    isClickable = true
    setIndicatorVisible(true)

    setCollapsedStyle(
        collapsedHeight = 32.dp,
        collapseTop = collapsedTop,
        collapsedTextColor = context.getColor(R.color.color_text_primary),
        collapsedTypeface = FontUtils.getMediumTypeface(context),
    )

    setExpandedStyle(
        expandedHeight = 12.dp,
        expandTop = expandedTop,
        expandedTextColor = context.getColor(R.color.color_text_quaternary),
        expandedTypeface = Typeface.DEFAULT,
    )
}
