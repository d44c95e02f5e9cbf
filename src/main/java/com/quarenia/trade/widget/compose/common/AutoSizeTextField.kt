/*
 * Fits a single-line text field's font size to its width. The composable reads the maximum pixel
 * width from its BoxWithConstraints and passes it, with the current text and style, to
 * shrinkToFit. It then hands the returned style to BasicTextField. shrinkToFit lays the whole text
 * out again for each candidate size, lowering it 1 sp at a time, so the work grows with how far
 * the text overflows. The result is cached with remember and recomputed only when one of its keys
 * changes.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * 可自适应文本大小的单行 BasicTextField。
 *
 * 按 [textStyle] 的默认字号绘制；当输入文本的单行宽度超过输入框可用宽度时，
 * 会沿用 [textStyle] 的字体/颜色等风格，将字号逐步缩小直到文本刚好显示完整或达到 [minTextSize]；
 * 文本、风格或可用宽度变化时会重新计算字号。
 *
 * 默认无边框（[overlayContent] 仅包裹 innerTextField）；
 * 若需要自定义外观（如带边框、底线等），可传入 [overlayContent]，它作为底层 BasicTextField 的 decorationBox 使用。
 *
 * @param value 输入框的当前值与光标/选择等信息。
 * @param onValueChange 值变化回调。
 * @param textStyle 文本风格（颜色、字体等）；当文字过长需要缩小时，将基于此风格的字号进行缩放。
 * @param minTextSize 允许缩小到的最小字号。
 * @param modifier 布局修饰符。
 * @param enabled 是否可用，默认 true。
 * @param textFieldParams 键盘选项，透传到底层 BasicTextField。
 * @param cursorBrush 光标颜色。
 * @param overlayContent 底层 BasicTextField 的 decorationBox，用于绘制边框等；不需要外观时可省略。
 */
@Composable
fun AutoSizeBasicTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    textStyle: TextStyle,
    minTextSize: TextUnit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textFieldParams: KeyboardOptions = KeyboardOptions.Default,
    cursorBrush: Brush = SolidColor(Color.Black),
    overlayContent: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField -> innerTextField() },
) {
    BoxWithConstraints(modifier = modifier) {
        val textMeasurer = rememberTextMeasurer()
        // This is a pixel count taken from the incoming constraints; under an unbounded width it
        // is Constraints.Infinity, so the measured text never exceeds it and the style stays as
        // given.
        val availableTextWidthPx = constraints.maxWidth

        // 依赖 value.text、textStyle、minTextSize 与可用宽度：任一变化时重新计算字号
        val adjustedTextStyle = remember(value.text, textStyle, minTextSize, availableTextWidthPx) {
            // For example, a 20 sp style with a 12 sp minimum and a text 300 px wide in a 250 px
            // box tries 19 sp, 18 sp and so on, keeping the first size that fits or stopping at 12
            // sp.
            shrinkToFit(
                textMeasurer = textMeasurer,
                text = value.text,
                style = textStyle,
                minTextSize = minTextSize,
                maxWidthPx = availableTextWidthPx,
            )
        }

        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = false,
            textStyle = adjustedTextStyle,
            keyboardOptions = textFieldParams,
            singleLine = true,
            cursorBrush = cursorBrush,
            decorationBox = overlayContent,
        )
    }
}

/**
 * 当文本单行宽度超过 maxWidthPx 时，将字号逐步缩小，直到刚好能显示完整，且不低于 minTextSize。
 * 字号变化时 lineHeight 与字号保持原有差值（均已指定时），不换行、不截断。
 */
private fun shrinkToFit(
    textMeasurer: TextMeasurer,
    text: String,
    style: TextStyle,
    minTextSize: TextUnit,
    maxWidthPx: Int,
): TextStyle {
    var currentFontSize = style.fontSize
    var currentLineHeight = style.lineHeight

    // Lays the whole text out on one unwrapped line at the given size and returns its pixel width,
    // so the result can exceed maxWidthPx instead of wrapping.
    fun measureTextWidth(fontSize: TextUnit): Int {
        val measureStyle = style.copy(fontSize = fontSize)
        return textMeasurer.measure(
            text = text,
            style = measureStyle,
            softWrap = false,
            maxLines = 1,
        ).size.width
    }

    // Compares only the raw numbers, not the units; an unspecified font size has NaN as its value,
    // which fails the first test, so the loop never runs.
    while (currentFontSize.value > minTextSize.value && measureTextWidth(currentFontSize) > maxWidthPx) {
        // The clamp lands exactly on the minimum when the gap is not a whole number: 12.5 sp with
        // a 12 sp minimum goes to 12 sp, not 11.5 sp.
        currentFontSize = maxOf(currentFontSize.value - 1f, minTextSize.value).sp
    }

    // Returning the same instance when nothing shrank also leaves lineHeight untouched.
    if (currentFontSize == style.fontSize) return style

    if (style.lineHeight.isSpecified && style.fontSize.isSpecified) {
        // For example, 20 sp text with a 28 sp line height shrunk to 16 sp gets a 24 sp line
        // height.
        currentLineHeight = (currentFontSize.value + style.lineHeight.value - style.fontSize.value).sp
    }
    return style.copy(
        fontSize = currentFontSize,
        lineHeight = currentLineHeight,
    )
}
