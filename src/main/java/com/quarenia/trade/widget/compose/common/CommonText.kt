/*
 * Composable text helpers for the shared widget layer. They turn `<hl>` markup into clickable
 * styled spans, place text beside a decorative icon, draw a dashed underline or a leading dot
 * behind text, and shrink a font until text fits. The underline and dot helpers keep the latest
 * TextLayoutResult in remembered state from onTextLayout, and their drawBehind blocks read it. So
 * the first frame draws with a null layout, and the captured layout triggers a redraw with real
 * line geometry.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarenia.composeui.theme.QuareNia

/**
 *
 * @param text Text to be displayed, the highlighted part is wrapped in `<hl></hl>`.
 * @param highlightStyle Font size, weight and family of this style are used for the highlighted text.
 * @param normalColor Color for the non-highlighted text.
 * @param highlightColor Color for the highlighted text.
 * @param onClick Callback when highlighted part is clicked.
 */
@Composable
fun TextHighlight(
    text: String,
    modifier: Modifier = Modifier,
    color: TextStyle = LocalTextStyle.current,
    normalColor: Color = QuareNia.colors.text1,
    highlightColor: Color = QuareNia.colors.primary,
    highlightStyle: TextStyle = color,
    onClick: (() -> Unit)? = null,
) {
    // If the text has no `<hl>` pair, the function returns before calling Text, so nothing is
    // rendered at all.
    val matchResult = Regex("<hl>(.*?)</hl>").find(text) ?: return
    val result = matchResult.groupValues[1]
    // Every angle-bracket tag is stripped, not just `<hl>`. Only the first match becomes the
    // clickable span, and any later highlight text stays plain.
    val removeTagText = text.replace(Regex("<.*?>"), "")
    // The span position is found by searching the stripped text for the highlight's content,
    // taking the first occurrence.
    val startIndex = removeTagText.indexOf(result)
    val endIndex = startIndex + result.length

    // The result is the text before the span, then one link span styled with highlightColor plus
    // the size, weight and family from highlightStyle, then the remaining text.
    val spanned = buildAnnotatedString {
        append(removeTagText.substring(startIndex = 0, endIndex = startIndex))
        withLink(
            LinkAnnotation.Clickable(
                tag = result,
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = highlightColor,
                        fontSize = highlightStyle.fontSize,
                        fontWeight = highlightStyle.fontWeight,
                        fontFamily = highlightStyle.fontFamily,
                    ),
                ),
                linkInteractionListener = { onClick?.invoke() },
            ),
        ) {
            append(result)
        }

        // A one-argument substring runs to the end. If the highlight ends the string, this appends
        // an empty string.
        append(removeTagText.substring(startIndex = endIndex))
    }

    // The `color` TextStyle is passed as style, and normalColor colors every character outside the
    // link span.
    Text(
        text = spanned,
        modifier = modifier,
        color = normalColor,
        style = color,
    )
}

/**
 *
 * @param text Text to be displayed, each highlighted part is wrapped in `<hl></hl>`.
 * @param highlightStyle Font size, weight and family of this style are used for the highlighted text.
 * @param normalColor Color for the non-highlighted text.
 * @param highlightColor Color for the highlighted text.
 * @param onClick Callback with the index of the highlighted part that is clicked.
 */
@Composable
fun TextHighlights(
    text: String,
    modifier: Modifier = Modifier,
    color: TextStyle = LocalTextStyle.current,
    normalColor: Color = QuareNia.colors.text1,
    highlightColor: Color = QuareNia.colors.primary,
    highlightStyle: TextStyle = color,
    onClick: ((Int) -> Unit)? = null,
) {
    // Lazy `.*?` makes each match stop at the nearest closing tag, so several highlights on one
    // line stay separate matches.
    val hlRegex = Regex("<hl>(.*?)</hl>")
    val hlList = hlRegex.findAll(text).toList()

    // Without any match, the plain string is shown unchanged, tags and all, with no link handling.
    if (hlList.isEmpty()) {
        Text(
            text = text,
            modifier = modifier,
            color = normalColor,
            style = color,
        )
        return
    }

    // The `$1` replacement keeps each highlight's inner text and drops only its tags, so offsets
    // below are measured in this stripped string.
    val removeTagText = text.replace(hlRegex, "$1")
    // Each entry pairs a start offset in the stripped text with its highlight. For
    // "a<hl>bc</hl>d<hl>e</hl>", the prefixes "a" and "a<hl>bc</hl>d" strip to lengths 1 and 4,
    // giving (1,"bc") and (4,"e").
    val hlPosition = hlList.map {
        val highlightText = it.groupValues[1]
        val textBefore = text.substring(0, it.range.first)
        val realWordBefore = textBefore.replace(hlRegex, "$1")
        Pair(realWordBefore.length, highlightText)
    }
    val spanned = buildAnnotatedString {
        var startIndex = 0

        // The matches are in source order, so the offsets only increase and startIndex tracks the
        // end of the last emitted span.
        hlPosition.forEachIndexed { index, pair ->
            val highlightStartIndex = pair.first
            val highlightText = pair.second
            // Plain text is appended only when there is a gap. Adjacent highlights, or one at
            // offset 0, skip this step.
            if (highlightStartIndex > startIndex) {
                append(removeTagText.substring(startIndex = startIndex, endIndex = highlightStartIndex))
            }

            // Each link gets a distinct tag from its index, and the listener reports that index to
            // onClick.
            withLink(
                LinkAnnotation.Clickable(
                    tag = "highlight_$index",
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = highlightColor,
                            fontSize = highlightStyle.fontSize,
                            fontWeight = highlightStyle.fontWeight,
                            fontFamily = highlightStyle.fontFamily,
                        ),
                    ),
                    linkInteractionListener = { onClick?.invoke(index) },
                ),
            ) {
                append(highlightText)
            }

            // In the example, after "bc" startIndex is 3, so "d" is appended before "e". After "e"
            // it is 5, which equals the length, so no tail is added.
            startIndex = highlightStartIndex + highlightText.length
        }

        // The trailing plain text is appended only if the last highlight does not end the string.
        if (startIndex < removeTagText.length) {
            append(removeTagText.substring(startIndex))
        }
    }
    Text(
        text = spanned,
        modifier = modifier,
        color = normalColor,
        style = color,
    )
}

/**
 * Places text first and then a decorative icon after it, with no contentDescription. The vertical
 * alignment is configurable here, unlike IconTextRow.
 */
@Composable
fun TextIconRow(
    modifier: Modifier = Modifier,
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    text: String,
    color: TextStyle = LocalTextStyle.current,
    textColor: Color = QuareNia.colors.text1,
    iconModifier: Modifier = Modifier,
    painter: Painter,
    iconTint: Color = QuareNia.colors.text1,
) {
    Row(
        modifier = modifier,
        verticalAlignment = alignment,
    ) {
        Text(
            text = text,
            color = textColor,
            style = color,
        )
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = iconModifier,
            tint = iconTint,
        )
    }
}

/**
 * Draws a dashed line under each laid-out line of the text, measured from the real layout rather
 * than the composable's bounds.
 */
@Composable
fun UnderlineText(
    text: String,
    color: TextStyle,
    textColor: Color,
    modifier: Modifier = Modifier,
    underlineColor: Color = textColor,
    thickness: Dp = 0.5.dp,
    enabled: Boolean = true,
) {
    // Remembered without a key, so the layout survives recomposition. Each new layout replaces it
    // through onTextLayout.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    Text(
        text = text,
        modifier = modifier.drawBehind {
            // Reading the state inside drawBehind means that setting a new layout triggers a
            // redraw, so the underline follows wrapping changes.
            drawUnderline(enabled, textLayoutResult, underlineColor, thickness.toPx(), this)
        },
        color = textColor,
        style = color,
        onTextLayout = { textLayoutResult = it },
    )
}

// 在每一行文字底部绘制虚线
private fun drawUnderline(
    enabled: Boolean,
    textLayoutResult: TextLayoutResult?,
    underlineColor: Color,
    thickness: Float,
    drawScope: DrawScope,
) {
    // When disabled, or before the first layout arrives, nothing is drawn.
    if (!enabled) return
    textLayoutResult?.let {
        with(drawScope) {
            val lineCount = it.lineCount
            // Each line gets its own horizontal segment from its left to its right edge at its
            // bottom. Short or indented lines therefore get shorter underlines.
            for (i in 0 until lineCount) {
                val path = Path()
                path.moveTo(it.getLineLeft(i), it.getLineBottom(i))
                path.lineTo(it.getLineRight(i), it.getLineBottom(i))
                // The dash pattern is 3dp on and 2dp off, starting at phase 0, with stroke width
                // set by thickness in pixels.
                drawPath(
                    path = path,
                    color = underlineColor,
                    style = Stroke(
                        width = thickness,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(3.dp.toPx(), 2.dp.toPx()), 0f),
                    ),
                )
            }
        }
    }
}

/**
 * Fits text into maxLines by lowering the font size one step per layout pass, starting from
 * style.fontSize, while the layout reports visual overflow.
 */
@Composable
fun SmartResizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
    fontSize: TextUnit,
    maxLines: Int = 2,
    step: Float = 1f,
    textAlign: TextAlign? = TextAlign.Start,
    overflowVisible: Boolean = false,
) {
    // 当前字号，溢出时逐步缩小，不低于 fontSize
    var fittedSize by remember(text) { mutableStateOf(style.fontSize) }
    // 当前行高，随字号一同缩小
    var fittedLineHeight by remember(text) { mutableStateOf(style.lineHeight) }

    // Each call changes state only when there is overflow. That change recomposes Text, whose next
    // layout calls this again, so it loops until the text fits or the lower limit is reached.
    fun shrinkTextLayout(textLayoutResult: TextLayoutResult) {
        if (textLayoutResult.hasVisualOverflow) {
            // Shrinking stops once fittedSize is no longer above fontSize. For example, 16sp with
            // fontSize 12sp and step 1 shrinks to 15, 14, 13 and 12, then stops, leaving the
            // ellipsis or visible overflow.
            if (fittedSize > fontSize) {
                fittedSize = (fittedSize.value - step).sp
                fittedLineHeight =
                    (fittedLineHeight.value - step).sp
            }
        }
    }

    // The size and line height override the style's own values. Both states are keyed on text, so
    // new text restarts from the style's size.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style.copy(fontSize = fittedSize, lineHeight = fittedLineHeight),
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = if (overflowVisible) TextOverflow.Visible else TextOverflow.Ellipsis,
        softWrap = true,
        onTextLayout = { shrinkTextLayout(it) },
    )
}

/**
 * 在文字开头绘制一个圆点
 */
@Composable
fun DotsStartText(
    modifier: Modifier = Modifier,
    text: String,
    color: TextStyle = QuareNia.typography.body2,
    textColor: Color = QuareNia.colors.text2,
    dotColor: Color = QuareNia.colors.text2,
    dotSpacing: Dp = 2.dp,
    endPadding: Dp = 4.dp,
) {
    // The latest layout is kept so the dot can be centred on the first line rather than on the
    // whole block.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Text(
        text = text,
        modifier = modifier.drawBehind {
            // drawBehind comes before padding, so its draw area includes the start padding. The
            // padding is dotSpacing twice, the dot's diameter, plus endPadding. With defaults that
            // is 8dp, with a 2dp-radius dot centred 2dp from the start edge.
            drawDots(dotColor, dotSpacing.toPx(), isRtl, textLayoutResult, this)
        }.padding(start = dotSpacing * 2 + endPadding, end = 0.dp),
        color = textColor,
        textAlign = TextAlign.Start,
        style = color,
        onTextLayout = { textLayoutResult = it },
    )
}

private fun drawDots(
    dotColor: Color,
    dotSpacing: Float,
    isRtl: Boolean,
    textLayoutResult: TextLayoutResult?,
    drawScope: DrawScope,
) {
    // 圆点垂直居中于第一行
    val lineBottom = if (textLayoutResult != null) {
        if (textLayoutResult.lineCount <= 1) {
            textLayoutResult.size.height.toFloat()
        } else {
            textLayoutResult.getLineBottom(0)
        }
    } else {
        drawScope.size.height
    }
    // Layout coordinates can be used directly here, because the padding is horizontal only and the
    // vertical origin matches the draw area.
    val centre = lineBottom / 2
    // In right-to-left layouts, start padding sits on the right, so the dot is placed dotSpacing
    // in from the right edge.
    val startX = if (isRtl) drawScope.size.width - dotSpacing else dotSpacing

    drawScope.drawCircle(
        color = dotColor,
        radius = dotSpacing,
        center = Offset(startX, centre),
    )
}

/**
 * Places the icon first and the text after it, always centred vertically.
 */
@Composable
fun IconTextRow(
    modifier: Modifier = Modifier,
    text: String,
    color: TextStyle = LocalTextStyle.current,
    textColor: Color = QuareNia.colors.text1,
    iconModifier: Modifier = Modifier,
    painter: Painter,
    iconTint: Color = Color.Unspecified,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The default tint of Color.Unspecified leaves the painter's own colors untinted.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = iconModifier,
            tint = iconTint,
        )
        Text(
            text = text,
            color = textColor,
            style = color,
        )
    }
}
