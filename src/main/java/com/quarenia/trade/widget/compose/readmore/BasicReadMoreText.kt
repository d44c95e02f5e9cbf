/*
 * Shows text cut to a number of lines with an expand label, or in full with an optional collapse
 * label. Several alias parameters are merged first: the first non-null of each group wins.
 * ReadMoreState measures how much text fits beside the expand label, and a tap toggles through a
 * link on the label or through the whole text. The caller owns the expanded state, since the
 * composable only reports the new value.
 */
package com.quarenia.trade.widget.compose.readmore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

/** How collapsed text ends before its expand label. */
enum class ReadMoreOverflow { Clip, Ellipsis }

/** What a tap toggles: only the label (More) or the whole text (All). */
enum class ToggleArea { All, More }

typealias ReadMoreToggleArea = ToggleArea

/**
 * Text cut to a number of lines with an expand label at the end; expanded, it shows in full with a
 * collapse label. Screens pass the labels, styles and limits under several names (expandText,
 * expandedText or readMoreText for the expand label, and so on); each group means the same.
 * Without a collapse label an expanded text stays expanded.
 */
@Composable
fun BasicReadMoreText(
    text: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onExpandedChange: ((Boolean) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = 3,
    overflow: ReadMoreOverflow = ReadMoreOverflow.Ellipsis,
    toggleArea: ToggleArea = ToggleArea.All,
    isExpanded: Boolean? = null,
    onExpandChange: ((Boolean) -> Unit)? = null,
    textStyle: TextStyle? = null,
    collapsedMaxLine: Int? = null,
    readMoreMaxLines: Int? = null,
    expandText: String? = null,
    expandedText: String? = null,
    readMoreText: String? = null,
    collapseText: String? = null,
    collapsedText: String? = null,
    readLessText: String? = null,
    expandTextStyle: SpanStyle? = null,
    expandedStyle: SpanStyle? = null,
    readMoreStyle: SpanStyle? = null,
    collapseTextStyle: SpanStyle? = null,
    collapsedStyle: SpanStyle? = null,
    readLessStyle: SpanStyle? = null,
    readMoreOverflow: ReadMoreOverflow? = null,
    mode: ReadMoreMode? = null,
) {
    // A non-null isExpanded overrides expanded.
    val isOpen = isExpanded ?: expanded
    val onChange = onExpandedChange ?: onExpandChange
    val textStyleUsed = textStyle ?: style
    // For example, with collapsedMaxLine null and readMoreMaxLines 2, the text collapses to 2
    // lines.
    val lines = collapsedMaxLine ?: readMoreMaxLines ?: maxLines
    val moreLabel = expandText ?: expandedText ?: readMoreText ?: ""
    // With no collapse label given, the expanded text gets no label and cannot be tapped, so it
    // stays expanded.
    val lessLabel = collapseText ?: collapsedText ?: readLessText ?: ""
    // An empty SpanStyle adds no styling to the label.
    val moreStyle = expandTextStyle ?: expandedStyle ?: readMoreStyle ?: SpanStyle()
    val lessStyle = collapseTextStyle ?: collapsedStyle ?: readLessStyle ?: SpanStyle()
    val ellipsis = (readMoreOverflow ?: overflow) == ReadMoreOverflow.Ellipsis
    // When mode is given it overrides toggleArea, and ReadMoreMode.All makes the whole text the
    // tap target.
    val wholeToggles = if (mode != null) mode == ReadMoreMode.All else toggleArea == ToggleArea.All
    // The callback gets the opposite of the current state, and the text changes only when the
    // caller passes that value back in.
    val toggle: () -> Unit = { onChange?.invoke(!isOpen) }

    // The state has no key, so the same object is kept and updated again on each pass below.
    val state = remember { ReadMoreState() }
    val measurer = rememberTextMeasurer()
    // The annotated source is rebuilt only when the text changes.
    val source = remember(text) { AnnotatedString(text) }

    // The constraints give the width that the collapsed text is measured against.
    BoxWithConstraints(modifier = modifier) {
        // The measured label has the same prefix as the one appended below (an ellipsis and a
        // space, or just a space), so the cut leaves room for exactly what is shown.
        val moreWithEllipsis = if (ellipsis) "… $moreLabel" else " $moreLabel"
        // Only the collapsed form is measured; the expanded form shows the whole text and needs no
        // measuring.
        state.updateCollapsedText(
            textMeasurer = measurer,
            constraints = constraints,
            expandLabel = moreWithEllipsis,
            collapseLabel = AnnotatedString(""),
            style = textStyleUsed,
            labelSpanStyle = moreStyle,
            sourceText = source,
            maxLines = lines,
            softWrap = true,
        )
        val shown = buildAnnotatedString {
            when {
                isOpen -> {
                    append(text)
                    if (lessLabel.isNotEmpty()) {
                        append(" ")
                        // The label is its own link only when the whole text is not the tap
                        // target, so a tap is never handled twice.
                        label(lessLabel, lessStyle, !wholeToggles, toggle)
                    }
                }
                // Collapsed text exists only when the full text does not fit in the line limit;
                // text that fits falls through and shows with no label.
                state.hasCollapsedText -> {
                    append(state.collapsedText)
                    append(if (ellipsis) "… " else " ")
                    label(moreLabel, moreStyle, !wholeToggles, toggle)
                }
                else -> append(text)
            }
        }
        // Because && binds before ||, taps are allowed when expanded with a collapse label, or
        // when collapsed with text that was cut.
        val canToggle = isOpen && lessLabel.isNotEmpty() || !isOpen && state.hasCollapsedText
        Text(
            text = shown,
            style = textStyleUsed,
            modifier = if (wholeToggles && canToggle) Modifier.clickable { toggle() } else Modifier,
        )
    }
}

/**
 * Appends a label as a clickable link or as plain styled text.
 */
private fun AnnotatedString.Builder.label(
    text: String,
    style: SpanStyle,
    clickable: Boolean,
    onClick: () -> Unit,
) {
    if (clickable) {
        // The link is tagged "read_more" and drawn in the label style, and a tap on it runs
        // onClick.
        withLink(LinkAnnotation.Clickable("read_more", TextLinkStyles(style)) { onClick() }) {
            append(text)
        }
    } else {
        // When the label is not a link it keeps the style but takes no taps of its own.
        withStyle(style) { append(text) }
    }
}
