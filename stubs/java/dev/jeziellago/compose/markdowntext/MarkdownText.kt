// Stands in for the compose-markdown library's MarkdownText (not served): draws the markdown in a
// TextView with headings, bold, italics, inline code, list bullets and [text](url) links turned
// into spans; bare links are linkified with the given mask. Images are not drawn.
package dev.jeziellago.compose.markdowntext

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Parses with its own regular expressions instead of a CommonMark parser, so backslash escapes
 * such as \* are not honoured and the marks after them can still turn into emphasis, whereas
 * CommonMark shows them as literal characters.
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    linkColor: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
    isTextSelectable: Boolean = false,
    textSelectionColors: TextSelectionColors? = null,
    imageLoader: coil.ImageLoader? = null,
    linkifyMask: Int = Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS,
    onLinkClicked: ((String) -> Unit)? = null,
    afterSetMarkdown: ((TextView) -> Unit)? = null,
) {
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context) },
        update = { textView ->
            if (style.color.isSpecified) textView.setTextColor(style.color.toArgb())
            if (style.fontSize.isSpecified) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
            }
            if (style.fontWeight != null && style.fontWeight!! >= FontWeight.SemiBold) {
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }
            if (linkColor.isSpecified) textView.setLinkTextColor(linkColor.toArgb())
            textSelectionColors?.let { textView.highlightColor = it.backgroundColor.toArgb() }
            textView.setTextIsSelectable(isTextSelectable)
            textView.text = MarkdownSpans.render(markdown, onLinkClicked)
            if (linkifyMask != 0) Linkify.addLinks(textView, linkifyMask)
            textView.movementMethod = LinkMovementMethod.getInstance()
            afterSetMarkdown?.invoke(textView)
        }
    )
}

private object MarkdownSpans {
    private val link = Regex("""\[([^\]]+)]\(([^)\s]+)\)""")
    private val bold = Regex("""\*\*(.+?)\*\*""")
    private val italic = Regex("""(?<![*\w])\*(?!\s)(.+?)(?<!\s)\*(?!\*)""")
    private val code = Regex("""`([^`]+)`""")

    fun render(markdown: String, onLinkClicked: ((String) -> Unit)?): Spanned {
        val out = SpannableStringBuilder()
        markdown.replace("\r\n", "\n").split('\n').forEachIndexed { index, raw ->
            if (index > 0) out.append('\n')
            var line = raw
            var headingLevel = 0
            while (headingLevel < line.length && line[headingLevel] == '#') headingLevel++
            if (headingLevel in 1..6 && line.getOrNull(headingLevel) == ' ') {
                line = line.substring(headingLevel + 1)
            } else {
                headingLevel = 0
            }
            val trimmed = line.trimStart()
            if (trimmed.startsWith("- ") || trimmed.startsWith("* ") || trimmed.startsWith("+ ")) {
                line = "\u2022 " + trimmed.substring(2)
            }
            val start = out.length
            appendInline(out, line, onLinkClicked)
            if (headingLevel > 0) {
                out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val size = (1.5f - 0.1f * (headingLevel - 1)).coerceAtLeast(1f)
                out.setSpan(RelativeSizeSpan(size), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return out
    }

    private fun appendInline(out: SpannableStringBuilder, text: String, onLinkClicked: ((String) -> Unit)?) {
        // Links first, then the emphasis of the plain pieces between them.
        var pos = 0
        for (match in link.findAll(text)) {
            appendEmphasis(out, text.substring(pos, match.range.first))
            val label = match.groupValues[1]
            val url = match.groupValues[2]
            val start = out.length
            out.append(label)
            out.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (onLinkClicked != null) {
                        onLinkClicked(url)
                    } else {
                        widget.context.startActivity(
                            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                        )
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            pos = match.range.last + 1
        }
        appendEmphasis(out, text.substring(pos))
    }

    private fun appendEmphasis(out: SpannableStringBuilder, text: String) {
        val spans = mutableListOf<Triple<IntRange, String, Any>>()
        for (m in bold.findAll(text)) spans += Triple(m.range, m.groupValues[1], StyleSpan(Typeface.BOLD))
        for (m in code.findAll(text)) {
            // Bold is matched before code, so a code span inside bold text keeps its backticks and
            // gets no monospace, and ** inside backticks still turns bold. In CommonMark, code
            // spans bind first and their content stays literal.
            if (spans.none { it.first.first <= m.range.last && m.range.first <= it.first.last }) {
                spans += Triple(m.range, m.groupValues[1], TypefaceSpan("monospace"))
            }
        }
        for (m in italic.findAll(text)) {
            if (spans.none { it.first.first <= m.range.last && m.range.first <= it.first.last }) {
                spans += Triple(m.range, m.groupValues[1], StyleSpan(Typeface.ITALIC))
            }
        }
        var pos = 0
        for ((range, inner, span) in spans.sortedBy { it.first.first }) {
            out.append(text.substring(pos, range.first))
            val start = out.length
            out.append(inner)
            out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            pos = range.last + 1
        }
        out.append(text.substring(pos))
    }
}
