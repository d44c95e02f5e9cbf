// Stands in for the support-messaging SDK's CodeBlockTagHandler: splits message text into plain
// parts and code blocks (fenced by ``` or inline between single backticks), renders them to HTML
// with the code escaped inside <codeblock> tags, and styles those tags as monospace text in the
// given colours when the HTML is turned into text.
package zendesk.core.ui.android.internal.xml.richtext

import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import org.xml.sax.XMLReader

/**
 * Splits text into plain and code nodes: a triple-backtick fence, with its outer newlines trimmed,
 * or a one-line backtick span becomes code. Render escapes code into codeblock tags with br for
 * newlines, and handleTag gives each tag's text monospace, normal style and the optional colours.
 */
internal class CodeBlockTagHandler(
    private val textColor: Int?,
    private val backgroundColor: Int?,
) : Html.TagHandler {

    sealed class Node {
        data class Text(val html: String) : Node()
        data class Code(val code: String) : Node()
    }

    private object CodeStart

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals(TAG, ignoreCase = true)) return
        if (opening) {
            output.setSpan(CodeStart, output.length, output.length, Spanned.SPAN_MARK_MARK)
            return
        }
        val start = output.getSpanStart(CodeStart)
        output.removeSpan(CodeStart)
        if (start < 0 || start == output.length) return
        val end = output.length
        output.setSpan(TypefaceSpan("monospace"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        output.setSpan(StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textColor?.let { output.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        backgroundColor?.let { output.setSpan(BackgroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    companion object {
        private const val TAG = "codeblock"
        private val CODE = Regex("```([\\s\\S]*?)```|`([^`\\n]+)`")

        fun parse(text: String): List<Node> {
            val nodes = mutableListOf<Node>()
            var last = 0
            for (match in CODE.findAll(text)) {
                if (match.range.first > last) nodes.add(Node.Text(text.substring(last, match.range.first)))
                nodes.add(Node.Code(match.groups[1]?.value?.trim('\n') ?: match.groups[2]!!.value))
                last = match.range.last + 1
            }
            if (last < text.length) nodes.add(Node.Text(text.substring(last)))
            return nodes
        }

        fun render(nodes: List<Node>): String = nodes.joinToString("") { node ->
            when (node) {
                is Node.Text -> node.html
                is Node.Code -> "<$TAG>" + TextUtils.htmlEncode(node.code).replace("\n", "<br>") + "</$TAG>"
            }
        }
    }
}
