package com.quarenia.trade.modules.keyaccount.chat

/**
 * One span of key-account rich text as KaRichTextParser reads it: plain text, a "*bold*" run or a
 * "<url|label>" link. range covers the span in the source string, markers included.
 */
sealed class MarkupRange {
    abstract val range: IntRange

    data class Text(override val range: IntRange, val content: String) : MarkupRange()

    data class Bold(override val range: IntRange, val content: String) : MarkupRange()

    data class Link(override val range: IntRange, val text: String, val url: String) : MarkupRange()
}
