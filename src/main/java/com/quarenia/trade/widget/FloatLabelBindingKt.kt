/*
 * Ties a FloatLabelView to an EditText and sets its two looks. bindFloatLabel adds a text watcher
 * and a focus listener that together keep the label expanded while the field holds text or has
 * focus, and collapsed otherwise. The style functions set both states through setCollapsedStyle
 * and setExpandedStyle. applyDefaultStyle gives a passive label with no indicator, while
 * applyStyle gives a clickable one with the indicator and a stronger collapsed look.
 */
package com.quarenia.trade.widget

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.dp
import com.quarenia.uicommon.extension.px
import com.quarenia.uicommon.utils.FontUtils

/** The same binding, called on the label. */
@JvmName("bindFloatLabelTo")
fun FloatLabelView.bindFloatLabel(editText: EditText) = bindFloatLabel(this, editText)

fun bindFloatLabel(floatLabel: FloatLabelView, editText: EditText) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Any text expands the label. Clearing the text collapses it only when the field is
        // unfocused, so a focused empty field keeps the label up.
        override fun afterTextChanged(s: Editable?) {
            if (!s.isNullOrEmpty()) {
                floatLabel.expand()
            } else {
                if (!editText.isFocused) {
                    floatLabel.collapse()
                }
            }
        }
    })

    // setOnFocusChangeListener replaces any focus listener set earlier on this EditText. Focus
    // matters only while the field is empty, because with text the watcher has already expanded
    // the label.
    editText.setOnFocusChangeListener { view, hasFocus ->
        val content = editText.text
        if (content.isNullOrEmpty()) {
            if (hasFocus) {
                floatLabel.expand()
            } else {
                floatLabel.collapse()
            }
        }
    }
}

fun FloatLabelView.applyDefaultStyle() {
    isClickable = false
    setIndicatorVisible(false)

    setCollapsedStyle(
        height = 32.dp,
        textSize = 14.px,
        textColor = context.getColor(R.color.color_text_quaternary),
        typeface = Typeface.DEFAULT,
    )

    setExpandedStyle(
        height = 12.dp,
        textSize = 10.px,
        textColor = context.getColor(R.color.color_text_quaternary),
        typeface = Typeface.DEFAULT,
    )
}

fun FloatLabelView.applyStyle(
    collapsedTop: Int = 12.px,
    expandedTop: Int = 10.px,
) {
    isClickable = true
    setIndicatorVisible(true)

    setCollapsedStyle(
        height = 32.dp,
        textSize = collapsedTop,
        textColor = context.getColor(R.color.color_text_primary),
        typeface = FontUtils.getMediumTypeface(context),
    )

    setExpandedStyle(
        height = 12.dp,
        textSize = expandedTop,
        textColor = context.getColor(R.color.color_text_quaternary),
        typeface = Typeface.DEFAULT,
    )
}

/** The selectable look (clickable, with the indicator) under the name the trade form uses. */
fun FloatLabelView.applySelectableStyle() = applyStyle()
