/*
 * Converts a string with code blocks into a Spanned by parsing it, rendering it back to HTML and
 * styling it through the tag handler with the given colours; any exception yields null.
 */
package zendesk.core.ui.android.internal.xml

import android.text.Spanned

import androidx.core.text.HtmlCompat

import zendesk.core.ui.android.internal.xml.richtext.CodeBlockTagHandler

internal fun String.toSpannedWithCodeBlocks(
    codeBlockTextColor: Int?,
    codeBlockBackgroundColor: Int?,
): Spanned? =
    try {
        val nodes = CodeBlockTagHandler.parse(this)
        val html = CodeBlockTagHandler.render(nodes)
        HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            CodeBlockTagHandler(codeBlockTextColor, codeBlockBackgroundColor),
        )
    } catch (exception: Exception) {
        null
    }
