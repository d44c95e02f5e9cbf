/*
 * Turns a saved comment draft into a text-field value with the cursor placed after the last
 * character. When highlight ranges exist, it builds an annotated string. That string takes the
 * ranges in list order and colours each range's characters, while the gaps between ranges and the
 * tail stay unstyled.
 */
package com.quarenia.trade.modules.comment.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle

/**
 * 评论输入草稿数据类
 * 保存评论输入框的文本状态，包括需要高亮的文本范围
 */
data class CommentInputDraft(
    val key: String,           // 草稿的唯一键
    val text: String,          // 输入框中的当前文本
    val ranges: List<Range>  // 高亮文本的起始与结束位置范围列表
) {
    /**
     * 构建带有高亮样式的文本
     * 为范围内的文本应用指定颜色
     * @param color 高亮文本的颜色
     * @return 带样式的文本
     */
    private fun buildStyledText(color: Color) = buildAnnotatedString {
        // End of the last appended span. For example, with "hello world" and one range (6, 11),
        // "hello " is appended plain and then "world" is appended in colour.
        var lastEnd = 0

        // Ranges are expected to be sorted, non-overlapping and within the text. substring throws
        // if a range has start greater than end or runs past the text length.
        ranges.forEach { range ->
            if (range.start > lastEnd) {
                append(text.substring(lastEnd, range.start))
            }

            val start = range.start
            val end = range.end
            withStyle(
                SpanStyle(
                    color = color
                )
            ) {
                append(text.substring(start, end))
            }
            lastEnd = end
        }

        if (lastEnd < text.length) append(text.substring(lastEnd))
    }

    /**
     * 将草稿转换为输入框的值，光标位于文本末尾
     * 有高亮范围时文本带颜色样式
     * @param color 高亮文本的颜色
     * @return 输入框的值
     */
    fun toTransformedText(color: Color): TextFieldValue = if (ranges.isEmpty()) {
        // With no ranges, no annotated string is built. Both branches use a collapsed selection at
        // text.length, which puts the cursor at the end.
        TextFieldValue(
            text = text,
            selection = TextRange(text.length, text.length)
        )
    } else TextFieldValue(
        annotatedString = buildStyledText(color),
        selection = TextRange(text.length, text.length)
    )

    data class Range(
        val start: Int,    // 高亮起始位置（包含）
        val end: Int        // 高亮结束位置（不包含）
    )
}
