/*
 * Models parsed rich text as plain, bold or link spans, each keeping the range of source text it
 * came from.
 */
package com.quarenia.trade.modules.keyaccount.chat

sealed class RichTextSpan {
  abstract val sourceRange: IntRange

  /** The parser's name for sourceRange. */
  val range: IntRange get() = sourceRange

  data class Text(
    override val sourceRange: IntRange,
    val content: String,
  ) : RichTextSpan()

  data class Bold(
    override val sourceRange: IntRange,
    val content: String,
  ) : RichTextSpan()

  data class Link(
    override val sourceRange: IntRange,
    val text: String,
    val url: String,
  ) : RichTextSpan()
}
