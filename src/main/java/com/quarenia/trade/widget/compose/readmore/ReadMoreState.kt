/*
 * Computes and holds the shortened text shown when a long text is collapsed, as Compose state so
 * readers recompose when it changes. updateCollapsedText lays the text out within maxLines. If
 * everything fits, it stores an empty string. Otherwise it trims the last allowed line until that
 * line plus both labels fit in constraints.maxWidth, then stores the cut text for collapsedText
 * and hasCollapsedText to read.
 */
package com.quarenia.trade.widget.compose.readmore

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

/**
 * State for ReadMore composable
 * Manages the collapsed text calculation and state
 */
internal class ReadMoreState {
    /**
     * Backed by snapshot state, so composables that read collapsedText are invalidated when
     * setCollapsedText stores a new value.
     */
    private var collapsedTextState by mutableStateOf(AnnotatedString(""))

    val collapsedText: AnnotatedString
        get() = collapsedTextState

    val hasCollapsedText: Boolean
        get() = collapsedText.isNotEmpty()

    /**
     * Returns the last allowed line (index maxLines - 1), ending at its visible end so trailing
     * whitespace is left out; maxLines must be at least 1.
     */
    private fun getLineText(
        text: AnnotatedString,
        layout: TextLayoutResult,
        maxLines: Int
    ): AnnotatedString {
        val target = maxLines - 1
        val from = layout.getLineStart(target)
        val to = layout.getLineEnd(target, visibleEnd = true)
        return text.subSequence(from, to)
    }

    /**
     * Calculate the collapsed text based on available width and constraints
     */
    fun updateCollapsedText(
        textMeasurer: TextMeasurer,
        constraints: Constraints,
        expandLabel: String,
        collapseLabel: AnnotatedString,
        style: TextStyle,
        labelSpanStyle: SpanStyle,
        sourceText: AnnotatedString,
        maxLines: Int,
        softWrap: Boolean
    ) {
        val expandWidth = if (expandLabel.isNotEmpty()) {
            textMeasurer.measure(
                text = expandLabel,
                style = style
            ).size.width
        } else {
            0
        }
        val collapseWidth = if (collapseLabel.isNotEmpty()) {
            textMeasurer.measure(
                text = collapseLabel,
                style = style.merge(labelSpanStyle)
            ).size.width
        } else {
            0
        }

        val layout = textMeasurer.measure(
            text = sourceText,
            style = style,
            overflow = TextOverflow.Clip,
            softWrap = softWrap,
            maxLines = maxLines,
            constraints = constraints
        )

        val text = sourceText
        val lineEnd = layout.getLineEnd(layout.lineCount - 1)

        // The laid-out lines already reach the end of the text, so nothing is hidden and the
        // collapsed text is cleared.
        if (text.length <= lineEnd) {
            setCollapsedText(AnnotatedString(""))
            return
        }

        // Step I. calculate the maximum number of characters that fit into a line
        val maxLineNumber = maxLines - 1
        val maxCharOffset = layout.getLineEnd(maxLineNumber, true)
        val lineText = getLineText(text, layout, maxLines)
        // Both labels are reserved on the last line; for example, maxWidth 300 with labels of 60
        // and 0 leaves 240.
        val availableWidth = constraints.maxWidth - (expandWidth + collapseWidth)
        var exceededCharCount = -1
        var lineWidth: Int
        // Drops one more character from the end on each pass and remeasures with no width limit,
        // stopping once the width is below availableWidth or every character is gone; if "Hello
        // world" fits after losing 3 characters, exceededCharCount ends at 3 and "Hello wo" is
        // kept.
        do {
            exceededCharCount++
            lineWidth = textMeasurer.measure(
                text = lineText.subSequence(0, lineText.length - exceededCharCount),
                style = style,
                softWrap = softWrap
            ).size.width
        } while (exceededCharCount < lineText.length && lineWidth >= availableWidth)

        // Step II. do not cut through a surrogate sequence: cut before its last high surrogate
        val lastKeptChar = lineText.getOrNull(lineText.length - exceededCharCount - 1)
        val firstDroppedChar = lineText.getOrNull(lineText.length - exceededCharCount)
        // Example: the line is "ab", a surrogate pair, then "c", with one character dropped; the
        // kept text ends in a low surrogate and "c" is not high, so the count becomes 5 - 2 = 3
        // and only "ab" is kept.
        if (lastKeptChar != null && lastKeptChar.isSurrogate() &&
            firstDroppedChar != null && !firstDroppedChar.isHighSurrogate()
        ) {
            val keptText = lineText.subSequence(0, lineText.length - exceededCharCount)
            if (keptText.isNotEmpty()) {
                exceededCharCount = lineText.length - keptText.indexOfLast { it.isHighSurrogate() }
            }
        }

        // maxCharOffset is the visible end of that line in the whole text, so subtracting the
        // trimmed count gives the cut position in sourceText, with its spans kept.
        setCollapsedText(text.subSequence(0, maxCharOffset - exceededCharCount))
    }

    fun setCollapsedText(newCollapsedText: AnnotatedString) {
        // Writes only when the value differs, so recomputing the same result causes no state write
        // or recomposition.
        if (newCollapsedText != collapsedTextState) {
            collapsedTextState = newCollapsedText
        }
    }

    override fun toString(): String {
        return "ReadMoreState(collapsedText=$collapsedText)"
    }
}
