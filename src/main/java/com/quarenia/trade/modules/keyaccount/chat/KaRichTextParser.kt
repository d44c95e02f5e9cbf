/*
 * Implements a small chat markup where *text* is bold, <url|label> is a link and a backslash
 * escapes any of \ * < > |. It turns that markup into plain text, Compose styled strings and
 * corrected editor values. Most readers start from parseSpans, which takes its star pairing from
 * matchStarDelimiters, while buildIndexMapRecursive builds the raw-to-visible offset map used by
 * the visual transformation and by the edit handlers. The handle* and normalize functions take the
 * field value before and after an edit, or a single value, and return a corrected value, undoing
 * or redirecting edits that would break markers. The object holds only constant regexes and the
 * escape set, so calls share no mutable state.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import java.net.URI
import com.quarenia.trade.modules.keyaccount.chat.RichTextSpan as MarkupRange

object KaRichTextParser {

    /**
     * A backslash is an escape only when one of these characters follows it; any other backslash
     * stays ordinary text, and escape() puts a backslash before each of these characters.
     */
    private val escapedChars = setOf('\\', '*', '<', '>', '|')

    // "<url|>": a link whose label is empty
    private val linkWithoutTextRegex = Regex(
        pattern = "<[^<|>\\n]*\\|>"
    )

    // "<|label>": a link whose url is empty
    private val linkWithoutUrlRegex = Regex(
        pattern = "<\\|[^<>\\n]*>"
    )

    /**
     * Accepts a dotted name of at most 253 characters with an optional trailing dot. Each label is
     * 1 to 63 letters, digits or inner hyphens, and the last label is 2 to 63 letters or an xn--
     * form, so a single-label name such as localhost does not match.
     */
    private val hostnameRegex = Regex(
        pattern = "^(?=.{1,253}\\.?$)(?:[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+(?:[A-Za-z]{2,63}|xn--[A-Za-z0-9-]{2,59})\\.?$",
        option = RegexOption.IGNORE_CASE
    )

    private val ipv4Regex = Regex("^\\d{1,3}(?:\\.\\d{1,3}){3}$")

    /**
     * A loose test for hosts containing a colon: only hex digits, colons, dots and percent signs,
     * with optional square brackets, so a bracketed literal such as [::1] also matches.
     */
    private val ipv6Regex = Regex("^\\[?[0-9A-Fa-f:.%]+]?$")

    /**
     * Keeps the raw source beside its visible text so toMarkupText can hand it back unchanged when
     * the title was not edited; the bold mode sums up the top-level spans as NONE, FULL or
     * PARTIAL.
     */
    fun parseToState(source: String): KaLinkTitleDraft {
        val plainText = stripMarkupWithOffsetMap(source).first
        val boldMode = computeBoldState(source)
        return KaLinkTitleDraft(
            plainText = plainText,
            boldMode = boldMode,
            originalSource = source
        )
    }

    /**
     * An untouched title returns originalSource verbatim, which keeps partial bold and links.
     * Otherwise the text is escaped, and only FULL mode wraps it in one bold pair, so PARTIAL
     * formatting is lost. Example: source "*a* b" gives plain "a b"; editing that to "a bc" yields
     * "a bc" with no stars.
     */
    fun toMarkupText(state: KaLinkTitleDraft, textFieldValue: String): String {
        if (textFieldValue == state.plainText && state.originalSource != null) {
            return state.originalSource
        }

        val baseText = escape(textFieldValue)
        val markerless = if (state.boldMode == KaChatSelectionState.FULL) {
            "*$baseText*"
        } else {
            baseText
        }
        return markerless
    }

    /** The text as the reader sees it, with the bold and link markup removed. */
    fun toPlainText(source: String): String {
        if (source.isEmpty()) return source
        return stripMarkupWithOffsetMap(source).first
    }

    /**
     * Counts visible characters only: raw "*ab*" has length 4 but visible length 2, and an escape
     * pair counts as one character.
     */
    fun getVisibleLength(source: String): Int {
        if (source.isEmpty()) return 0
        return stripMarkupWithOffsetMap(source).first.length
    }

    /**
     * Trims the visible text, so markup around nothing but spaces, such as a link whose label is a
     * single space, counts as empty.
     */
    fun hasVisibleContent(source: String): Boolean {
        if (source.isEmpty()) return false
        return stripMarkupWithOffsetMap(source).first.trim().isNotEmpty()
    }

    fun isValidHttpUrl(url: String): Boolean {
        if (url.isEmpty()) return false
        val uri = runCatching { URI.create(url) }.getOrNull() ?: return false
        val scheme = uri.scheme ?: return false
        if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) {
            return false
        }
        // getHost is null when the authority does not parse as a server name, for example in
        // http:/path, which has no authority.
        val host = uri.host ?: return false
        val port = uri.port
        // URI reports -1 when no port is written, so that value stays allowed.
        if (port !in -1..65535) return false
        return when {
            host.contains(':') -> ipv6Regex.matches(host)
            ipv4Regex.matches(host) -> host.split('.').all { octet ->
                octet.toIntOrNull()?.let { n -> n in 0..255 } == true
            }
            else -> hostnameRegex.matches(host)
        }
    }

    /**
     * Toggles bold at the selection and tidies the markup, taking the first case that applies. A
     * trailing empty "**" is dropped before a range toggle. A cursor inside the text splits or
     * closes a lone bold span, or else normalizes. A range inside a link label or bold span is
     * handled there. A cursor at the end opens an empty "**" pair, and any other range is bolded
     * or unbolded as a whole. Recursion ends because each recursive call either shortens the text
     * or moves the cursor to the end.
     */
    fun normalizeEditState(textFieldValue: TextFieldValue): TextFieldValue {
        val text = textFieldValue.text
        val sel = textFieldValue.selection

        // Applies only to a range selection. isUnmatchedStarPair at length - 1 means the last two
        // characters are an unpaired "**"; they are removed and the selection is clamped to the
        // shorter text before trying again.
        if (!sel.collapsed &&
            text.length >= 2 &&
            isUnmatchedStarPair(text, text.length - 1)
        ) {
            val truncated = text.dropLast(2)
            return normalizeEditState(
                textFieldValue.copy(
                    text = truncated,
                    selection = TextRange(
                        sel.start.coerceAtMost(truncated.length),
                        sel.end.coerceAtMost(truncated.length)
                    )
                )
            )
        }

        // A cursor anywhere except the very end always returns from this block.
        if (sel.collapsed &&
            sel.start != text.length
        ) {
            val cursor = sel.start
            // openingIndex is the character just before the cursor. The filter below accepts the
            // span only when that character lies between the span's first content character and
            // the closing star, exclusive, so the cursor sits after at least one bold character
            // and no later than the closing star.
            val openingIndex = cursor - 1
            // Only a lone bold span holding plain text around the cursor is split or closed here
            val unclosedStar = (parseRichText(text)
                .filter { it !is MarkupRange.Text }
                .singleOrNull() as? MarkupRange.Bold)
                ?.takeIf { span ->
                    openingIndex < span.range.last &&
                        span.range.first + 1 <= openingIndex &&
                        !span.content.contains("*") &&
                        parseRichText(span.content).all { it is MarkupRange.Text }
                }

            // When visible text remains between the cursor and the closing star, "**" is inserted
            // to split the span, leaving the cursor between the new stars: "*ab|cd*" becomes
            // "*ab*|*cd*". Otherwise the closing star moves to the cursor and the cursor goes
            // after it: "*ab| *" becomes "*ab*| ".
            if (unclosedStar != null) {
                val closingIndex = unclosedStar.range.last
                val remaining = text.substring(cursor, closingIndex)
                return if (hasVisibleText(remaining)) {
                    val collapsed = text.substring(0, cursor) + "**" + text.substring(cursor)
                    textFieldValue.copy(text = collapsed, selection = TextRange(cursor + 1))
                } else {
                    val normalized = text.substring(0, cursor) +
                        "*" + remaining + text.substring(closingIndex + 1)
                    textFieldValue.copy(text = normalized, selection = TextRange(cursor + 1))
                }
            }
            // Computed on the unmodified value. When the cursor is outside all markup, the
            // normalized result goes back through this function with the cursor at the end, where
            // it either steps into a bold span ending there or opens a new "**" pair.
            val renormalize = !isCursorInsideMarkup(textFieldValue)
            // Joining two touching spans at the cursor and dropping empty bold pairs and
            // half-empty links both happen before the cursor is put at the end of the result.
            val merged = mergeAdjacentBoldAt(text, cursor)
            val normalizedMarkup = normalizeMarkup(merged ?: text)
            val normalized = textFieldValue.copy(
                text = normalizedMarkup,
                selection = TextRange(normalizedMarkup.length)
            )
            return if (renormalize) {
                normalizeEditState(normalized)
            } else {
                normalized
            }
        }

        // A range inside one link label is toggled within that label. A range inside one bold
        // span's content is partly unbolded; unwrapBoldSelection returns null when the range
        // covers the whole content, so the general toggle below handles that case.
        if (!sel.collapsed) {
            val linkAtCursor = findLinkAtCursor(textFieldValue)
            if (linkAtCursor != null) return replaceLinkRange(textFieldValue, linkAtCursor)
            val boldRange = findBoldAtSelection(text, sel.min, sel.max)
            val unwrapped = boldRange?.let { unwrapBoldSelection(textFieldValue, it) }
            if (unwrapped != null) return unwrapped
        }

        // Reached only with the cursor at the end of the text. If the last character closes a bold
        // span, the cursor steps back before that star so typing continues the bold. Otherwise an
        // empty "**" is appended with the cursor between the stars, placed after a link if one
        // covers the insertion point.
        if (sel.collapsed) {
            val cursor = sel.start
            val atBoldSpanEnd = parseRichText(text).firstOrNull { span ->
                span is MarkupRange.Bold && span.range.last == cursor - 1
            }
            if (atBoldSpanEnd != null) {
                return textFieldValue.copy(
                    selection = TextRange(cursor - 1)
                )
            }

            var openingIndex = cursor
            findLinkCoveringIndex(text, openingIndex)
                ?.let { openingIndex = it.range.last + 1 }

            val normalized = text.substring(0, openingIndex) + "**" +
                text.substring(openingIndex)
            val cursorInside = openingIndex + 1
            return textFieldValue.copy(
                text = normalized,
                selection = TextRange(cursorInside)
            )
        }

        // General toggle: the range is widened over any bold or link it starts or ends inside,
        // then over one touching star on each side. The piece is unbolded when every visible part
        // is already bold and bolded otherwise. Example: in "a*bc*d" a range 3..6 starts inside
        // the bold 1..4, so the piece is "*bc*d"; it is not fully bold, so it is rewrapped to give
        // "a*bcd*", with the selection over the converted piece.
        val range = expandToTokenBounds(
            text,
            sel.min,
            sel.max,
        )
        var spanStart = range.first
        var spanEnd = range.second
        // Pulls a star touching either end of the range into the piece, so the converted text
        // replaces it instead of leaving a stray marker beside it.
        if (spanStart > 0 && text[spanStart - 1] == '*') spanStart--
        if (spanEnd < text.length && text[spanEnd] == '*') spanEnd++

        val span = text.substring(spanStart, spanEnd)
        val converted = if (boldCoverageFor(span).fullyBold) stripBold(span) else wrapInBold(span)
        val newText = text.substring(0, spanStart) + converted + text.substring(spanEnd)

        return textFieldValue.copy(
            text = newText,
            selection = TextRange(spanStart, spanStart + converted.length)
        )
    }

    /**
     * Acts only when the old cursor sat between an unpaired "**" and the edit typed nothing but
     * whitespace there. Example: "a**" with the cursor at 2 and a typed space gives "a **" with
     * the cursor at 3, still between the stars. Every other edit returns newValue unchanged.
     */
    fun moveWhitespaceBeforeEmptyBold(
        oldValue: TextFieldValue,
        newValue: TextFieldValue
    ): TextFieldValue {
        if (!oldValue.selection.collapsed) return newValue
        var cursor = oldValue.selection.start
        if (!isUnmatchedStarPair(oldValue.text, cursor)) return newValue

        val insertedLength = newValue.text.length - oldValue.text.length
        if (insertedLength > 0) {
            val insertEnd = insertedLength + cursor
            // The edit must be a plain insertion at the old cursor with the new cursor right after
            // it; a replacement or an IME rewrite fails the expectedText comparison and passes
            // through.
            if (newValue.selection == TextRange(insertEnd)) {
                val expectedText = oldValue.text.substring(0, cursor) +
                    newValue.text.substring(cursor, insertEnd) +
                    oldValue.text.substring(cursor)
                if (newValue.text != expectedText) return newValue

                val inserted = newValue.text.substring(cursor, insertEnd)
                if (!inserted.all { it.isWhitespace() }) return newValue

                // Typed whitespace goes in front of the empty "**" pair so the cursor stays between the stars
                cursor--
                return newValue.copy(
                    text = oldValue.text.substring(0, cursor) + inserted + oldValue.text.substring(cursor),
                    selection = TextRange(insertEnd),
                    composition = null
                )
            }
        }
        return newValue
    }

    /**
     * Moves text typed at the end of a link label to just after the link, so the label does not
     * grow. The covering test starts after the label's last visible character and runs through the
     * closing '>'. Example: in "<u|ab>" an insertion of "c" at 5 yields "<u|ab>c" with the cursor
     * at 7. Deletions, replacements and insertions elsewhere return newValue.
     */
    fun handleInsertion(
        oldValue: TextFieldValue,
        newValue: TextFieldValue
    ): TextFieldValue {
        val oldText = oldValue.text
        val newText = newValue.text
        val insertedLength = newText.length - oldText.length

        if (insertedLength <= 0) return newValue

        // The insertion start is worked out from the new cursor, so this expects the cursor to end
        // right after the inserted text; a position outside the old text is ignored.
        val insertPos = newValue.selection.start - insertedLength
        if (insertPos < 0 || insertPos > oldText.length) return newValue

        val linkAtPos = findLinkCoveringIndex(oldText, insertPos)
            ?: return newValue

        val expectedText = oldText.substring(0, insertPos) +
            newText.substring(insertPos, insertPos + insertedLength) +
            oldText.substring(insertPos)

        if (newText != expectedText) return newValue

        val insertedContent = newText.substring(insertPos, insertPos + insertedLength)

        val cursorPos = oldValue.selection.start
        val isCollapsedCursor = oldValue.selection.collapsed

        // A collapsed old cursor already past the closing '>' keeps the insertion at that cursor
        // instead.
        var insertEnd = linkAtPos.range.last + 1
        if (isCollapsedCursor && cursorPos > linkAtPos.range.last) {
            insertEnd = cursorPos
        }

        val prefix = oldText.substring(0, insertEnd)
        val suffix = oldText.substring(insertEnd)
        val newPlainText = prefix + insertedContent + suffix

        return newValue.copy(
            text = newPlainText,
            selection = TextRange(insertEnd + insertedLength)
        )
    }

    /**
     * Guards link markup against deletions and line breaks. It returns null when it leaves the
     * edit alone, and the old text with a new cursor when it refuses the edit. A backspace that
     * would remove the '|' before a label is refused with the cursor unchanged. A backspace inside
     * exactly one label that removes only label characters is allowed, as is any edit without a
     * line break. Anything else touching a link reverts.
     */
    fun handleBackspaceEdit(
        oldValue: TextFieldValue,
        newValue: TextFieldValue
    ): TextFieldValue? {
        val oldSel = oldValue.selection
        if (oldSel.collapsed && oldValue.text.length == newValue.text.length + 1) {
            // The label starts one past the '|', at range.first + 1 + url.length + 1, so a
            // backspace from that position removes the separator itself.
            val pos = oldSel.start
            // Backspace at the start of a link label would remove the '|' separator
            val linkAtLabelStart = parseRichText(oldValue.text)
                .filterIsInstance<MarkupRange.Link>()
                .firstOrNull { link ->
                    pos == link.range.first + 1 + link.url.length + 1 &&
                        newValue.text == oldValue.text.removeRange(pos - 1, pos)
                }
            if (linkAtLabelStart != null) {
                return oldValue.copy(
                    selection = TextRange(pos),
                    composition = null
                )
            }
        }

        val oldMapping = stripMarkupWithOffsetMap(oldValue.text).second
        val oldStart = oldMapping.originalToTransformed(oldSel.min)
        val oldEnd = oldMapping.originalToTransformed(oldSel.max)

        val oldLinks = parseRichText(oldValue.text)
            .filterIsInstance<MarkupRange.Link>()

        // Both ends come from the offset map, so linkStart is the label's first visible offset and
        // linkEnd the offset just after its last. A collapsed cursor must fall strictly between
        // them; a range must overlap them.
        val linksToDelete = oldLinks.filter { link ->
            val linkStart = oldMapping.originalToTransformed(link.range.first)
            val linkEnd = oldMapping.originalToTransformed(link.range.last)
            if (oldSel.collapsed) {
                oldStart > linkStart && oldStart < linkEnd
            } else {
                oldStart < linkEnd && oldEnd > linkStart
            }
        }

        if (linksToDelete.isEmpty()) return null

        val insertedText = getInsertedText(oldValue, newValue)
        // For a range, an empty replacement counts as a deletion. A null from getInsertedText,
        // meaning the prefix or suffix changed, counts as neither a deletion nor a line-break
        // replacement.
        val isBackspace = when {
            oldSel.collapsed -> newValue.text.length < oldValue.text.length
            else -> insertedText?.isEmpty() == true
        }
        val hasReplacement = insertedText?.any { it == '\n' || it == '\r' } == true
        if (isBackspace) {
            if (deletesLinkContent(oldValue.text, newValue.text, linksToDelete)) {
                return null
            }
        } else if (!hasReplacement) {
            return null
        }

        // The cursor goes to the closing '>' index of the link whose visible span holds the
        // selection end, or stays at the old selection end when no link does.
        val targetLink = linksToDelete.firstOrNull { link ->
            val linkStart = oldMapping.originalToTransformed(link.range.first)
            val linkEnd = oldMapping.originalToTransformed(link.range.last)

            oldEnd > linkStart && oldEnd <= linkEnd
        }

        val cursorPos = targetLink?.range?.last ?: oldSel.max

        return oldValue.copy(
            selection = TextRange(cursorPos),
            composition = null
        )
    }

    /**
     * Makes backspace over a star act on what the star delimits. An unpaired "**" around the
     * cursor is removed whole. Backspace right after an opening star is cancelled, leaving text
     * and cursor as they were. Backspace right after a closing star deletes the last visible
     * character inside the span instead: "*ab*" with the cursor at 4 becomes "*a*" with the cursor
     * at 2. A star that pairs with nothing is simply deleted.
     */
    fun handleStarDeletion(
        oldValue: TextFieldValue,
        newValue: TextFieldValue
    ): TextFieldValue {
        if (!oldValue.selection.collapsed ||
            oldValue.text.length != newValue.text.length + 1
        ) {
            return newValue
        }

        val backspacePos = oldValue.selection.start

        if (backspacePos <= 0 || backspacePos > oldValue.text.length)
            return newValue

        val charRemoved = oldValue.text[backspacePos - 1]

        if (charRemoved != '*') return newValue

        val withoutStar = oldValue.text.removeRange(backspacePos - 1, backspacePos)

        if (newValue.text != withoutStar) return newValue

        if (isUnmatchedStarPair(oldValue.text, backspacePos)) {
            val newCursorPos = backspacePos + 1
            return newValue.copy(
                text = oldValue.text.removeRange(backspacePos - 1, newCursorPos),
                selection = TextRange(backspacePos - 1),
                composition = null
            )
        }

        // findStarRanges also returns pairs inside link labels, so a star inside a label is
        // treated the same way.
        val spans = findStarRanges(oldValue.text)
        val skipCandidate = spans.firstOrNull { range ->
            range.first == backspacePos - 1
        }
        if (skipCandidate != null) {
            return oldValue.copy(
                selection = TextRange(backspacePos),
                composition = null
            )
        }
        val topLevelRange = spans.firstOrNull { range ->
            range.last == backspacePos - 1
        } ?: return newValue

        val inner = oldValue.text.substring(
            topLevelRange.first + 1,
            topLevelRange.last
        )
        // lastOriginalIndex gives the content-relative position of the last visible character,
        // skipping nested markers and escape backslashes; it is null when no character maps.
        val deletedVisibleIndex = lastOriginalIndex(inner)
        if (deletedVisibleIndex != null) {
            val deletedAbsoluteIndex =
                topLevelRange.first + 1 + deletedVisibleIndex
            return newValue.copy(
                text = oldValue.text.removeRange(
                    deletedAbsoluteIndex,
                    deletedAbsoluteIndex + 1
                ),
                selection = TextRange(deletedAbsoluteIndex),
                composition = null
            )
        }
        return newValue
    }

    /**
     * Backspace right after a link's closing '>' deletes the label's last visible character
     * instead of the bracket. Example: "<u|ab>" with the cursor at 6 becomes "<u|a>" with the
     * cursor at 4. Only a one-character removal of that bracket is redirected.
     */
    fun handleLinkBackspace(
        oldValue: TextFieldValue,
        newValue: TextFieldValue
    ): TextFieldValue {
        if (oldValue.selection.collapsed &&
            oldValue.text.length == newValue.text.length + 1
        ) {
            val cursorPos = oldValue.selection.start
            val linkBeforeCursor = parseRichText(oldValue.text).firstOrNull { span ->
                span is MarkupRange.Link && span.range.last + 1 == cursorPos
            } as? MarkupRange.Link ?: return newValue

            val closeIndex = linkBeforeCursor.range.last
            val withoutClose = oldValue.text.removeRange(
                closeIndex,
                closeIndex + 1
            )
            if (newValue.text != withoutClose) return newValue

            val deletedLinkTextIndex = lastOriginalIndex(linkBeforeCursor.text)
            if (deletedLinkTextIndex != null) {
                val deletedAbsoluteIndex = linkBeforeCursor.range.first +
                    1 +
                    linkBeforeCursor.url.length +
                    1 +
                    deletedLinkTextIndex
                return newValue.copy(
                    text = oldValue.text.removeRange(
                        deletedAbsoluteIndex,
                        deletedAbsoluteIndex + 1
                    ),
                    selection = TextRange(deletedAbsoluteIndex),
                    composition = null
                )
            }
            return newValue
        }
        return newValue
    }

    /**
     * Removes the "**" between touching bold spans, repeating until none is left, so "*a**b*"
     * becomes "*ab*". A pair is kept while a collapsed cursor sits between its two stars. The
     * selection is shifted over every removal, and the loop ends because each pass shortens the
     * text.
     */
    fun collapseAdjacentBold(
        textFieldValue: TextFieldValue
    ): TextFieldValue {
        var text = textFieldValue.text
        var selection = textFieldValue.selection

        while (true) {
            val removalRange = findAdjacentBoldGap(
                text,
                selection
            ) ?: break

            val mergedText = text.removeRange(removalRange)

            val newSelection = TextRange(
                adjustIndexForRemoval(
                    selection.start,
                    removalRange
                ),
                adjustIndexForRemoval(
                    selection.end,
                    removalRange
                )
            )

            text = mergedText
            selection = newSelection
        }

        return textFieldValue.copy(
            text = text,
            selection = selection
        )
    }

    /**
     * Returns the visible text under a range selection. Its mode is FULL when isCursorInsideMarkup
     * finds the range wholly bold, and NONE otherwise. A cursor or an empty text gives an empty
     * draft. Both ends are mapped through the offset map and clamped, so the end never comes
     * before the start.
     */
    fun getSelectedText(
        textFieldValue: TextFieldValue
    ): KaLinkTitleDraft {
        val selection = textFieldValue.selection
        if (selection.collapsed) {
            return KaLinkTitleDraft("", KaChatSelectionState.NONE)
        }

        val text = textFieldValue.text
        if (text.isEmpty()) {
            return KaLinkTitleDraft("", KaChatSelectionState.NONE)
        }

        val (cleanText, offsetMapping) = stripMarkupWithOffsetMap(text)

        val transformedStart = offsetMapping.originalToTransformed(
            selection.min
        ).coerceIn(0, cleanText.length)

        val transformedEnd = offsetMapping.originalToTransformed(
            selection.max
        ).coerceIn(transformedStart, cleanText.length)

        val selectedText = cleanText.substring(
            startIndex = transformedStart,
            endIndex = transformedEnd
        )

        val boldState = if (isCursorInsideMarkup(textFieldValue) && selectedText.isNotEmpty()) {
            KaChatSelectionState.FULL
        } else {
            KaChatSelectionState.NONE
        }

        return KaLinkTitleDraft(
            plainText = selectedText,
            boldMode = boldState
        )
    }

    /**
     * The editor keeps the raw markup but draws it without markers, escapes or URLs; the offset
     * map, built from the same editing parse, keeps cursor positions between raw and shown text in
     * step.
     */
    fun createVisualTransformation(linkColor: Color, boldStyle: SpanStyle): VisualTransformation {
        return VisualTransformation { text ->
            val offsetMapping = stripMarkupWithOffsetMap(text.text).second
            TransformedText(
                buildEditorString(text.text, linkColor, boldStyle),
                offsetMapping
            )
        }
    }

    /**
     * Memoized on every argument, so a new onLinkClick or onRenderLink instance on each
     * recomposition rebuilds the string. EDITOR uses the marker-free editor styling.
     * BUBBLE_INTERACTIVE makes top-level links clickable when onLinkClick is given.
     * PREVIEW_READ_ONLY colors links but never attaches a click handler.
     */
    @Composable
    fun rememberAnnotated(
        text: String,
        displayMode: KaChatDisplayMode,
        linkColor: Color,
        boldStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold),
        onLinkClick: ((String) -> Unit)? = null,
        onRenderLink: ((text: String, isInteractive: Boolean) -> AnnotatedString)? = null
    ): AnnotatedString = remember(text, displayMode, linkColor, boldStyle, onLinkClick, onRenderLink) {
        when (displayMode) {
            KaChatDisplayMode.EDITOR -> buildEditorString(text, linkColor, boldStyle)
            KaChatDisplayMode.BUBBLE_INTERACTIVE -> {
                buildRenderedString(
                    source = text,
                    linkColor = linkColor,
                    boldStyle = boldStyle,
                    interactive = true,
                    onLinkClick = onLinkClick,
                    onRenderLink = onRenderLink
                )
            }
            KaChatDisplayMode.PREVIEW_READ_ONLY -> {
                buildRenderedString(
                    text,
                    linkColor,
                    boldStyle,
                    false,
                    null,
                    onRenderLink
                )
            }
        }
    }

    /**
     * Inserts <url|title> over the selection, escaping neither argument. A selection inside one
     * bold span splits it and leaves the link unbolded between bold remainders: "*abcd*" with "bc"
     * selected becomes "*a*<u|t>*d*". Elsewhere, an end right before a closing star moves past
     * that star, and an end right before a link's '>' moves past the link. The cursor ends after
     * everything inserted, including any rebuilt remainder.
     */
    fun insertHyperlink(
        textFieldValue: TextFieldValue,
        title: String,
        url: String
    ): TextFieldValue {
        require(title.isNotBlank()) { "hyperlink text must not be blank" }
        require(url.isNotBlank()) { "hyperlink url must not be blank" }

        val currentValue = textFieldValue.text
        val rawStart = textFieldValue.selection.min
        val rawEnd = textFieldValue.selection.max

        val link = "<$url|$title>"

        findBoldAtSelection(
            text = currentValue,
            start = rawStart,
            end = rawEnd
        )?.let { bold ->
            val innerStart = bold.range.first + 1
            val innerEnd = bold.range.last
            val selectedStart = rawStart.coerceIn(innerStart, innerEnd)
            val selectedEnd = rawEnd.coerceIn(innerStart, innerEnd)

            val before = currentValue.substring(innerStart, selectedStart)
            val after = currentValue.substring(selectedEnd, innerEnd)

            val replacement = buildString {
                if (before.isNotEmpty()) append("*").append(before).append("*")
                append(link)
                if (after.isNotEmpty()) append("*").append(after).append("*")
            }

            val newText = buildString {
                append(currentValue.substring(0, bold.range.first))
                append(replacement)
                append(currentValue.substring(bold.range.last + 1))
            }

            val newCursor = bold.range.first + replacement.length

            return textFieldValue.copy(
                text = newText,
                selection = TextRange(newCursor)
            )
        }

        var prefixInsertAt = rawStart
        var suffixInsertAt = rawEnd
        val starRanges = findStarRanges(currentValue)
        // A star range ending at rawStart means the selection starts right before a closing star,
        // so insertion begins after it and the bold pair stays intact.
        val startsInsideStarSpan =
            starRanges.any { it.last == rawStart }
        val endsInsideStarSpan =
            starRanges.any { it.last == rawEnd }

        if (startsInsideStarSpan) {
            prefixInsertAt = rawStart + 1
        }
        if (endsInsideStarSpan) {
            suffixInsertAt = rawEnd + 1
        }

        val existingLinks = parseRichText(currentValue)
            .filterIsInstance<MarkupRange.Link>()

        // Strictly inside means between two label characters; the position before the first label
        // character and the one before '>' do not count.
        val startInLink = existingLinks.firstOrNull { isStrictlyInsideLinkText(it, prefixInsertAt) }
        val endInLink = existingLinks.firstOrNull { isStrictlyInsideLinkText(it, suffixInsertAt) }

        val prefix: String
        val suffix: String
        val newPrefixInsertAt: Int
        val newSuffixInsertAt: Int

        // A link that is cut by the selection keeps its outer part as a link of its own
        if (startInLink != null) {
            // Example: in "<u|abcd>" with 4..6 selected, the head is "a" and the tail is "d",
            // giving "<u|a><v|t><u|d>" in place of the whole old link.
            val labelHead = currentValue.substring(
                startInLink.range.first + 1 + startInLink.url.length + 1,
                prefixInsertAt
            )
            prefix = "<${startInLink.url}|$labelHead>"
            newPrefixInsertAt = startInLink.range.first
        } else {
            val linkAtEnd = existingLinks.firstOrNull { it.range.last == prefixInsertAt }
            prefix = ""
            newPrefixInsertAt = linkAtEnd?.range?.last?.plus(1) ?: prefixInsertAt
        }

        if (endInLink != null) {
            val labelTail = currentValue.substring(
                suffixInsertAt,
                endInLink.range.last
            )
            suffix = "<${endInLink.url}|$labelTail>"
            newSuffixInsertAt = endInLink.range.last + 1
        } else {
            val linkAtStart = existingLinks.firstOrNull { it.range.last == suffixInsertAt }
            suffix = ""
            newSuffixInsertAt = linkAtStart?.range?.last?.plus(1) ?: suffixInsertAt
        }

        val insertedMarkup = "$prefix$link$suffix"

        val newText = buildString {
            append(currentValue.substring(0, newPrefixInsertAt))
            append(insertedMarkup)
            append(currentValue.substring(newSuffixInsertAt))
        }

        val newCursorPosition = newPrefixInsertAt + insertedMarkup.length

        return textFieldValue.copy(
            text = newText,
            selection = TextRange(newCursorPosition)
        )
    }

    /**
     * Replaces the inclusive range, such as a Link span's range, with new link markup and puts the
     * cursor after it; title and url go in unescaped.
     */
    fun replaceRangeWithLink(
        textFieldValue: TextFieldValue,
        range: IntRange,
        title: String,
        url: String,
    ): TextFieldValue {
        require(title.isNotBlank()) { "hyperlink text must not be blank" }
        require(url.isNotBlank()) { "hyperlink url must not be blank" }
        val oldText = textFieldValue.text
        val replacement = "<$url|$title>"
        val newText = oldText.substring(0, range.first) +
            replacement +
            oldText.substring(range.last + 1)
        return textFieldValue.copy(
            text = newText,
            selection = TextRange(range.first + replacement.length),
        )
    }

    /**
     * Handles whole-field rewrites from the keyboard. When the new text equals the current
     * composition, the old text is kept with its composition cleared. When a deletion leaves
     * nothing but a single '*' or '>', the field is emptied so no lone marker remains.
     */
    fun handleReplacement(
        oldValue: TextFieldValue,
        newValue: TextFieldValue,
        composingText: String?
    ): TextFieldValue {
        val isDeletion = newValue.text.length < oldValue.text.length
        val isMarkerOnly = newValue.text == "*" || newValue.text == ">"

        if (composingText != null && newValue.text == composingText) {
            return oldValue.copy(composition = null)
        }

        if (isMarkerOnly && isDeletion) {
            return newValue.copy(
                text = "",
                selection = TextRange.Zero,
                composition = null
            )
        }

        return newValue
    }

    /**
     * Chooses which composing text to remember after an edit. The raw new text is kept when the
     * correction restored the old text, or when the corrected text is empty though the keyboard
     * sent text. Null is kept once a non-empty corrected text is accepted, and the previous value
     * otherwise.
     */
    fun resolveCompositionText(
        composingText: String?,
        oldValue: TextFieldValue,
        newValue: TextFieldValue,
        effectiveNewValue: TextFieldValue
    ): String? = when {
        newValue.text != effectiveNewValue.text && effectiveNewValue.text == oldValue.text -> newValue.text
        effectiveNewValue.text.isEmpty() && newValue.text.isNotEmpty() -> newValue.text
        effectiveNewValue.text.isNotEmpty() -> null
        else -> composingText
    }

    /**
     * Tells whether typing at the cursor, or the selected range, is bold. A cursor counts when it
     * sits between an unpaired "**" or when the character before it lies in a top-level bold
     * span's content. At a link it also counts when the same test holds inside the label, or when
     * the label ends in bold just before the cursor. A range inside a label is judged within that
     * label; any other range is widened to whole spans and must be bold in every visible part.
     */
    fun isCursorInsideMarkup(textFieldValue: TextFieldValue): Boolean {
        val selection = textFieldValue.selection
        val source = textFieldValue.text

        if (selection.collapsed) {
            val cursorPos = selection.start

            if (isUnmatchedStarPair(source, cursorPos)) {
                return true
            }

            val linkAtCursor = findLinkAtCursor(textFieldValue)
            if (linkAtCursor != null) {
                val newSelection = shiftSelectionForLink(selection, linkAtCursor)
                val nestedState = TextFieldValue(
                    linkAtCursor.text,
                    newSelection
                )
                if (isCursorInsideMarkup(nestedState)) {
                    return true
                }
                if (isIndexInLinkLabel(linkAtCursor, cursorPos)) {
                    return true
                }
            }

            val boldOpen = cursorPos - 1
            return boldOpen >= 0 &&
                getBoldRanges(source).any { span ->
                    span.first <= boldOpen && boldOpen <= span.last
                }
        }

        val linkAtCursor = findLinkAtCursor(textFieldValue)
        if (linkAtCursor != null) {
            val newSelection = shiftSelectionForLink(selection, linkAtCursor)
            val nestedState = TextFieldValue(
                linkAtCursor.text,
                newSelection
            )
            return isCursorInsideMarkup(nestedState)
        }

        val range = expandToTokenBounds(
            source,
            selection.min,
            selection.max
        )
        val markerlessText = source.substring(range.first, range.second)
        val effectiveCoverage = boldCoverageFor(markerlessText)
        return effectiveCoverage.fullyBold
    }

    /**
     * After a deletion, removes markup the deletion left broken. This covers a backslash whose
     * escaped character was deleted, and any bold pair whose two stars both survived but now hold
     * no visible text. Indices refer to the new text, and each selection end moves left by the
     * number of removed indices before it. Example: deleting the star from a\*b also drops the
     * backslash, leaving ab.
     */
    fun applyDeletionInMarkup(
        oldValue: TextFieldValue,
        newValue: TextFieldValue
    ): TextFieldValue {
        val oldPlain = oldValue.text
        val newPlain = newValue.text

        if (newPlain.length >= oldPlain.length) return newValue

        val edit = diffWindow(
            oldPlain,
            newPlain
        )

        val indicesToDelete = findEscapedRemovedIndices(
            oldPlain,
            newPlain,
            edit
        ).toMutableSet()

        // Bold pairs that survive the edit but no longer wrap visible text are dropped as well
        val starPairsToDelete = findStarRanges(oldPlain).flatMap { range ->
            val newStart = edit.mapOldIndex(range.first)
                ?: return@flatMap emptyList()

            // Both stars must lie outside the changed window; otherwise mapOldIndex gives null and
            // the pair is left alone.
            val newEnd = edit.mapOldIndex(range.last)
                ?: return@flatMap emptyList()

            // The inner text skips indices already marked for removal, so a pair left around
            // nothing but an orphaned backslash also counts as empty.
            val innerText = buildString {
                var index = newStart + 1
                while (index < newEnd) {
                    if (index !in indicesToDelete) {
                        append(newPlain[index])
                    }
                    index++
                }
            }

            if (newStart < newEnd &&
                newPlain.getOrNull(newStart) == '*' &&
                newPlain.getOrNull(newEnd) == '*' &&
                !hasVisibleText(innerText)
            ) {
                listOf(newStart, newEnd)
            } else {
                emptyList()
            }
        }

        indicesToDelete += starPairsToDelete

        val deletedIndices = indicesToDelete.toSortedSet()

        if (deletedIndices.isEmpty()) return newValue

        val cleanedText = buildString(newPlain.length - deletedIndices.size) {
            newPlain.forEachIndexed { index, char ->
                if (index !in deletedIndices) append(char)
            }
        }

        // Shifts an offset by the removals below it; removals at 1 and 4 move offset 5 to 3.
        fun adjustOffset(offset: Int): Int =
            (offset - deletedIndices.count { it < offset }).coerceIn(0, cleanedText.length)

        return newValue.copy(
            text = cleanedText,
            selection = TextRange(
                adjustOffset(newValue.selection.start),
                adjustOffset(newValue.selection.end)
            ),
            composition = null
        )
    }

    /**
     * A cursor matches a link when the character before it is a label character or when it sits
     * right after the '>'. A range matches when both ends lie between the label start and the '>',
     * or on the link's '<'.
     */
    fun findLinkAtCursor(textFieldValue: TextFieldValue): MarkupRange.Link? {
        val selection = textFieldValue.selection
        val text = textFieldValue.text
        val spans = parseRichText(text)

        if (selection.collapsed) {
            val cursorPos = selection.start

            return spans.firstOrNull { span ->
                if (span !is MarkupRange.Link) return@firstOrNull false
                val charBefore = cursorPos - 1
                (charBefore >= 0 && isCursorInsideLinkText(span, charBefore)) ||
                    cursorPos == span.range.last + 1
            } as? MarkupRange.Link
        }

        val start = selection.min
        val end = selection.max

        return spans.firstOrNull { span ->
            span is MarkupRange.Link && isRangeInLinkText(
                span,
                start,
                end
            )
        } as? MarkupRange.Link
    }

    /**
     * Only top-level bold spans are checked, using isInsideContent for both ends.
     */
    fun findBoldAtSelection(
        text: String,
        start: Int,
        end: Int
    ): MarkupRange.Bold? =
        parseRichText(text).firstOrNull { range ->
            range is MarkupRange.Bold &&
                range.isInsideContent(start) &&
                range.isInsideContent(end)
        } as? MarkupRange.Bold

    /**
     * Replaces the range with the label of the first link parsed inside it, keeping the label's
     * own markup and escapes; when no link parses, the text stays the same. The cursor goes after
     * the result.
     */
    fun unlinkRange(
        textFieldValue: TextFieldValue,
        range: IntRange
    ): TextFieldValue {
        val text = textFieldValue.text
        val linkContent = text.substring(
            range.first,
            range.last + 1
        )
        val parsedContent = parseRichText(linkContent)
        val textContent = (parsedContent.firstOrNull { it is MarkupRange.Link } as? MarkupRange.Link)?.text
            ?: text.substring(range.first, range.last + 1)

        val newText = buildString {
            append(text.substring(0, range.first))
            append(textContent)
            append(text.substring(range.last + 1))
        }

        return textFieldValue.copy(
            text = newText,
            selection = TextRange(
                range.first + textContent.length
            )
        )
    }

    /**
     * Handles deleting or replacing a range selection around markup. A selection whose visible
     * extent equals exactly that of one link or bold span removes the whole span with its markers,
     * and any typed replacement takes its place. A selection that touches markers without matching
     * a span is refused. Example: in "a*bc*d", selecting 2..4 matches the bold's visible 1..3, and
     * deleting gives "ad".
     */
    fun handleDeletion(
        oldValue: TextFieldValue,
        newValue: TextFieldValue
    ): TextFieldValue {
        val oldText = oldValue.text
        val newText = newValue.text
        val oldSel = oldValue.selection

        if (oldSel.collapsed) return newValue

        val linkRanges = parseRichText(oldText)
            .filterIsInstance<MarkupRange.Link>()
            .map { it.range }

        val markupRanges = linkRanges + findStarRanges(oldText)

        val offsetMapping = stripMarkupWithOffsetMap(oldText).second
        val selectionStart = offsetMapping.originalToTransformed(oldSel.min)
        val selectionEnd = offsetMapping.originalToTransformed(oldSel.max)

        // A selection that covers exactly the visible text of a link or bold span
        val rangeToDelete = markupRanges.firstOrNull { range ->
            val start = offsetMapping.originalToTransformed(range.first)
            val end = offsetMapping.originalToTransformed(range.last)
            start < end &&
                selectionStart == start &&
                selectionEnd == end
        }

        if (rangeToDelete == null) {
            if (!selectionOverlapsMarkers(oldText, oldSel)) {
                return newValue
            }

            // On refusal the cursor goes to the '>' index of a link holding the old selection end,
            // or to the selection end itself.
            val oldPlainCursor = TextRange(oldSel.max)

            val linkEnd = findLinkInSelection(
                oldText,
                oldPlainCursor
            )?.range?.last ?: oldSel.max

            return oldValue.copy(selection = TextRange(linkEnd), composition = null)
        }

        val deletedTextStart = oldText.substring(0, oldSel.min)
        val deletedTextEnd = oldText.substring(oldSel.max)

        // addedTextLength is where the new text's copy of the old suffix begins; the typed text
        // runs from the end of the old prefix up to it.
        val addedTextLength = newText.length - deletedTextEnd.length

        if (addedTextLength >= deletedTextStart.length &&
            newText.startsWith(deletedTextStart) &&
            newText.endsWith(deletedTextEnd)
        ) {
            val insertedText = newText.substring(
                deletedTextStart.length,
                addedTextLength
            )
            return newValue.copy(
                text = oldText.substring(0, rangeToDelete.first) + insertedText +
                    oldText.substring(rangeToDelete.last + 1),
                selection = TextRange(rangeToDelete.first + insertedText.length),
                composition = null
            )
        }

        // Reached when the new text is not the old prefix plus typed text plus the old suffix. The
        // whole span is still removed if the edit is a pure deletion inside it; otherwise the edit
        // passes through.
        val plainTextDeleted = oldText.removeRange(oldSel.min, oldSel.max)
        if (newText != plainTextDeleted) {
            val edit = diffWindow(oldText, newText)
            val isPureDeletion = newText == oldText.removeRange(edit.oldChangedStart, edit.oldChangedEnd)
            val insideRange = edit.lengthDelta < 0 &&
                edit.oldChangedStart >= rangeToDelete.first &&
                edit.oldChangedEnd <= rangeToDelete.last + 1

            if (!isPureDeletion || !insideRange) {
                return newValue
            }
        }

        return newValue.copy(
            text = oldText.removeRange(rangeToDelete.first, rangeToDelete.last + 1),
            selection = TextRange(rangeToDelete.first),
            composition = null
        )
    }

    /**
     * Display parse: an empty "**" stays plain text, and a link needs a non-empty label.
     */
    fun parseRichText(source: String): List<MarkupRange> = parseSpans(source, false)

    /**
     * Editing parse: an unpaired "**" becomes an empty bold span and <url|> is a link with an
     * empty label, so the editor can put a cursor between fresh markers.
     */
    fun parseRichTextForEdit(source: String): List<MarkupRange> = parseSpans(source, true)

    /**
     * Repeats until nothing changes: drop empty bold pairs, then links with an empty label, then
     * links with an empty url, because one removal can leave another part empty. Example: "*<u|>*"
     * first loses the link, becoming "**", and that empty pair is then dropped, ending as "".
     */
    tailrec fun normalizeMarkup(
        text: String
    ): String {
        if (text.isEmpty()) return text
        val withoutEmptyBold = dropEmptyBold(text)
        val strippedEmptyText = linkWithoutTextRegex.replace(
            withoutEmptyBold,
            ""
        )
        val cleanedMarkupText = linkWithoutUrlRegex.replace(
            strippedEmptyText,
            ""
        )

        return if (cleanedMarkupText == text) {
            cleanedMarkupText
        } else {
            normalizeMarkup(cleanedMarkupText)
        }
    }

    /**
     * Toggles bold inside one link label. The label alone goes through normalizeEditState with a
     * label-relative selection. The result replaces the label while "<url|" and the closing '>'
     * stay, and the selection is shifted back.
     */
    private fun replaceLinkRange(
        textFieldValue: TextFieldValue,
        link: MarkupRange.Link
    ): TextFieldValue {
        val text = textFieldValue.text
        val contentStart = link.range.first + 1 + link.url.length + 1

        val newSelectionInPlain = shiftSelectionForLink(
            textFieldValue.selection,
            link
        )
        val newPlainState = normalizeEditState(
            TextFieldValue(
                text = link.text,
                selection = newSelectionInPlain
            )
        )

        val newText = buildString {
            append(text.substring(0, contentStart))
            append(newPlainState.text)
            append(text.substring(link.range.last))
        }

        val newSelection = TextRange(
            newPlainState.selection.start + contentStart,
            contentStart + newPlainState.selection.end
        )

        return textFieldValue.copy(
            text = newText,
            selection = newSelection
        )
    }

    /**
     * Compares visible characters of top-level bold spans with everything else; link labels count
     * as not bold even when bold inside, and whitespace counts. Example: "*a* b" has one bold and
     * two other characters, so it is PARTIAL, while "*ab*" is FULL. A source with no bold span,
     * including an empty one, is NONE.
     */
    private fun computeBoldState(source: String): KaChatSelectionState {
        var boldContentLength = 0
        var totalLength = 0

        parseRichText(source).forEach { rangeItem ->
            when (rangeItem) {
                is MarkupRange.Text -> totalLength += unescape(rangeItem.content).length
                is MarkupRange.Bold -> boldContentLength += getVisibleLength(rangeItem.content)
                is MarkupRange.Link -> totalLength += getVisibleLength(rangeItem.text)
            }
        }

        return when {
            boldContentLength == 0 -> KaChatSelectionState.NONE
            totalLength == 0 -> KaChatSelectionState.FULL
            else -> KaChatSelectionState.PARTIAL
        }
    }

    /**
     * Widens a raw range to whole top-level bold or link spans from the editing parse. A start
     * anywhere from one past a span's first character to one past its last moves to that first
     * character. An end from one past the first character up to the last moves just past the span.
     */
    private fun expandToTokenBounds(
        source: String,
        selectionStart: Int,
        selectionEnd: Int
    ): Pair<Int, Int> {
        var start = selectionStart
        var end = selectionEnd

        parseRichTextForEdit(source)
            .filter { range -> range is MarkupRange.Bold || range is MarkupRange.Link }
            .forEach { span ->
                val spanStart = span.range.first
                val spanEnd = span.range.last
                val bodyStart = spanStart + 1
                val bodyEnd = spanEnd + 1

                if (bodyStart <= selectionStart && selectionStart <= bodyEnd) {
                    if (start > spanStart) start = spanStart
                }
                if (bodyStart <= selectionEnd && selectionEnd <= spanEnd) {
                    if (end < bodyEnd) end = bodyEnd
                }
            }

        return start to end
    }

    /**
     * Drops the backslash of each escape pair; a backslash before any other character, or at the
     * very end, is kept.
     */
    private fun unescape(text: String): String {
        if (!text.contains('\\')) return text

        return buildString {
            var index = 0
            while (index < text.length) {
                if (isEscapedAt(text, index)) {
                    append(text[index + 1])
                    index += 2
                } else {
                    append(text[index])
                    index++
                }
            }
        }
    }

    private fun escape(text: String): String = buildString {
        text.forEach { char ->
            if (char in escapedChars) append('\\')
            append(char)
        }
    }

    /**
     * Returns the text that replaced the old selection, found between the old prefix and suffix.
     * It is null when the new text no longer starts with that prefix and ends with that suffix, or
     * when the two would overlap.
     */
    private fun getInsertedText(oldValue: TextFieldValue, newValue: TextFieldValue): String? {
        val selection = oldValue.selection

        val oldPrefix = oldValue.text.substring(0, selection.min)
        val oldSuffix = oldValue.text.substring(selection.max)

        val newInsertEnd = newValue.text.length - oldSuffix.length

        if (newInsertEnd >= oldPrefix.length &&
            newValue.text.startsWith(oldPrefix) &&
            newValue.text.endsWith(oldSuffix)
        ) {
            return newValue.text.substring(oldPrefix.length, newInsertEnd)
        }
        return null
    }

    private fun wrapInBoldIfVisible(text: String): String =
        if (hasVisibleText(text)) "*$text*" else text

    /**
     * Finds the changed window from the longest common prefix, then the longest common suffix that
     * does not reach into it in either text. Example: "abcd" to "abd" gives prefix 2 and suffix 1,
     * so the old window is 2 until 3 and lengthDelta is -1.
     */
    private fun diffWindow(
        oldText: String,
        newText: String
    ): EditWindow {
        var prefixLength = 0
        while (prefixLength < oldText.length &&
            prefixLength < newText.length &&
            oldText[prefixLength] == newText[prefixLength]
        ) {
            prefixLength++
        }

        var suffixLength = 0
        while (
            suffixLength < oldText.length - prefixLength &&
            suffixLength < newText.length - prefixLength &&
            oldText[oldText.lastIndex - suffixLength] == newText[newText.lastIndex - suffixLength]
        ) {
            suffixLength++
        }

        return EditWindow(
            oldChangedStart = prefixLength,
            oldChangedEnd = oldText.length - suffixLength,
            lengthDelta = newText.length - oldText.length
        )
    }

    /**
     * Returns the two-star gap of the first neighbouring pair of top-level bold spans where one
     * closes right before the other opens, skipping a gap whose second star is at a collapsed
     * cursor.
     */
    private fun findAdjacentBoldGap(
        text: String,
        selection: TextRange
    ): IntRange? {
        val bolds = parseRichText(text)
            .filterIsInstance<MarkupRange.Bold>()

        return bolds
            .zipWithNext()
            .firstNotNullOfOrNull { (left, right) ->
                val gap = left.range.last..right.range.first
                val isAdjacent = left.range.last + 1 == right.range.first
                val cursorAtLeftClose =
                    selection.collapsed && selection.start == gap.last
                if (isAdjacent && !cursorAtLeftClose) {
                    gap
                } else {
                    null
                }
            }
    }

    /**
     * A link covers an index from just after its last visible label character through the closing
     * '>'; in "<u|ab>" only index 5 qualifies. A link with no visible label character never
     * matches.
     */
    private fun findLinkCoveringIndex(
        text: String,
        index: Int
    ): MarkupRange.Link? =
        parseRichText(text)
            .filterIsInstance<MarkupRange.Link>()
            .firstOrNull { link ->
                val plainIndex = lastOriginalIndex(link.text) ?: return@firstOrNull false
                val labelStart = link.range.first + 1 + link.url.length + 1
                val absoluteIndex = labelStart + plainIndex + 1
                absoluteIndex <= index && index <= link.range.last
            }

    /**
     * Compares visible offsets: a cursor must fall strictly inside the link's visible extent, and
     * a range must lie within it.
     */
    private fun findLinkInSelection(
        text: String,
        selection: TextRange
    ): MarkupRange.Link? {
        val offsetMapping = stripMarkupWithOffsetMap(text).second

        val markerlessStart = offsetMapping.originalToTransformed(
            selection.min
        )
        val markerlessEnd = offsetMapping.originalToTransformed(
            selection.max
        )

        return parseRichText(text)
            .filterIsInstance<MarkupRange.Link>()
            .firstOrNull { link ->
                val linkStart = offsetMapping.originalToTransformed(
                    link.range.first
                )
                val linkEnd = offsetMapping.originalToTransformed(
                    link.range.last
                )

                if (selection.collapsed) {
                    markerlessStart > linkStart && markerlessStart < linkEnd
                } else {
                    markerlessStart >= linkStart && markerlessEnd <= linkEnd
                }
            }
    }

    /**
     * True when pos lies from just after the label's last visible character through just after the
     * '>', and that character is inside a bold span of the label.
     */
    private fun isIndexInLinkLabel(link: MarkupRange.Link, pos: Int): Boolean {
        val plainIndex = lastOriginalIndex(link.text) ?: return false
        val textStart = link.range.first + 1 + link.url.length + 1
        val textEnd = link.range.last + 1

        return textStart + plainIndex + 1 <= pos && pos <= textEnd &&
            getBoldRanges(link.text).any { range ->
                plainIndex in range
            }
    }

    /**
     * An end counts when it is on the opening star, or anywhere from the first content character
     * up to the closing star, so a selection ending just before the closing star still matches.
     * Empty content never matches.
     */
    private fun MarkupRange.Bold.isInsideContent(selectionStart: Int): Boolean {
        val contentStart = range.first + 1
        val contentEnd = range.last
        if (contentStart > contentEnd - 1) return false

        val anchorStart = range.first
        return selectionStart == anchorStart || selectionStart in contentStart..contentEnd
    }

    /**
     * The same rule for a link: the '<' itself, or any position from the label start up to the
     * closing '>'.
     */
    private fun MarkupRange.Link.isInsideText(selectionStart: Int): Boolean {
        val textStart = range.first + 1 + url.length + 1
        val textEnd = range.last

        return selectionStart == range.first || selectionStart in textStart..textEnd
    }

    /**
     * With label "ab" starting at 3, as in "<u|ab>", only position 4 is strictly inside.
     */
    private fun isStrictlyInsideLinkText(
        link: MarkupRange.Link,
        cursorPos: Int
    ): Boolean {
        val textStart = link.range.first + 1 + link.url.length + 1
        val textEnd = link.range.last - 1
        return textStart <= textEnd && cursorPos in textStart + 1..textEnd
    }

    /**
     * An escape needs an escapable character after it, so a trailing backslash is never an escape.
     */
    private fun isEscapedAt(text: String, index: Int): Boolean =
        text[index] == '\\' &&
            index + 1 < text.length &&
            text[index + 1] in escapedChars

    // True when the character at index is the escaped one of a backslash pair
    private fun isEscapedChar(text: String, index: Int): Boolean =
        index > 0 && isEscapedAt(text, index - 1)

    /**
     * True only with a '*' on each side of the cursor and neither star paired by the display
     * matching, which is what a freshly opened "**" looks like.
     */
    private fun isUnmatchedStarPair(text: String, cursorPos: Int): Boolean {
        if (cursorPos <= 0 || cursorPos >= text.length) return false
        if (text[cursorPos - 1] != '*' || text[cursorPos] != '*') return false

        return matchStarDelimiters(text).let { stars ->
            stars[cursorPos - 1] < 0 && stars[cursorPos] < 0
        }
    }

    /**
     * Covers label positions from its first character to its last, excluding the '>'.
     */
    private fun isCursorInsideLinkText(link: MarkupRange.Link, cursorPos: Int): Boolean {
        val linkTextStart = link.range.first + 1 + link.url.length + 1
        val linkTextEnd = link.range.last - 1

        return cursorPos in linkTextStart..linkTextEnd
    }

    /**
     * True when exactly one candidate link exists and the edit removed one contiguous run inside
     * its label, touching no marker, not even a star of a bold span inside the label.
     */
    private fun deletesLinkContent(
        oldText: String,
        newText: String,
        linksToDelete: List<MarkupRange.Link>
    ): Boolean {
        val link = linksToDelete.singleOrNull() ?: return false
        val edit = diffWindow(
            oldText,
            newText
        )
        if (edit.lengthDelta >= 0) return false

        val textWithoutChange = oldText.removeRange(
            edit.oldChangedStart,
            edit.oldChangedEnd
        )
        if (newText != textWithoutChange) return false

        val linkContentStart = link.range.first + 1 + link.url.length + 1
        val linkContentEnd = link.range.last

        return edit.oldChangedStart >= linkContentStart &&
            edit.oldChangedEnd <= linkContentEnd &&
            collectMarkerRanges(oldText).none { marker ->
                marker.first < edit.oldChangedEnd &&
                    marker.last + 1 > edit.oldChangedStart
            }
    }

    /**
     * Example with removed range 3..4: index 3 stays, 4 and 5 become 3, and 6 becomes 4.
     */
    private fun adjustIndexForRemoval(index: Int, deletedRange: IntRange): Int {
        return when {
            index <= deletedRange.first -> index
            index in deletedRange.first..deletedRange.last + 1 -> deletedRange.first
            else -> index - deletedRange.count()
        }
    }

    private fun isRangeInLinkText(
        link: MarkupRange.Link,
        start: Int,
        end: Int
    ): Boolean = link.isInsideText(start) && link.isInsideText(end)

    /**
     * Editor rendering: escapes appear unescaped, bold content gets boldStyle, link labels get the
     * link color and may nest bold, and all markers and the URL are left out, matching the offset
     * map built from the same editing parse.
     */
    private fun appendEditorText(
        builder: AnnotatedString.Builder,
        source: String,
        linkColor: Color,
        boldStyle: SpanStyle
    ) {
        parseRichTextForEdit(source).forEach { rangeItem ->
            when (rangeItem) {
                is MarkupRange.Text -> builder.append(unescape(rangeItem.content))
                is MarkupRange.Bold -> builder.withStyle(boldStyle) {
                    appendEditorText(builder, rangeItem.content, linkColor, boldStyle)
                }
                is MarkupRange.Link -> builder.withStyle(SpanStyle(color = linkColor)) {
                    appendEditorText(builder, rangeItem.text, linkColor, boldStyle)
                }
            }
        }
    }

    /**
     * Appends visible text with bold styling only. A link here adds just its label, without color
     * or click handling, which is how links inside bold spans appear in rendered bubbles.
     */
    private fun appendFormattedText(
        builder: AnnotatedString.Builder,
        source: String,
        boldStyle: SpanStyle
    ) {
        if (source.isEmpty()) return

        parseRichText(source).forEach { rangeItem ->
            when (rangeItem) {
                is MarkupRange.Text -> builder.append(unescape(rangeItem.content))
                is MarkupRange.Bold -> builder.withStyle(boldStyle) {
                    appendFormattedText(builder, rangeItem.content, boldStyle)
                }
                is MarkupRange.Link -> appendFormattedText(builder, rangeItem.text, boldStyle)
            }
        }
    }

    /**
     * Returns the raw index in source of its last visible character, ignoring markers and escape
     * backslashes, or null when nothing maps. Example: for "a*b*" it is 2.
     */
    private fun lastOriginalIndex(source: String): Int? {
        if (source.isEmpty()) return null

        val plainText = StringBuilder()
        val mappings = ArrayList<Pair<IntRange, IntRange>>()

        buildIndexMapRecursive(
            source,
            0,
            plainText,
            mappings
        )

        return mappings.lastOrNull()?.first?.last
    }

    /**
     * Maps each character of a text run one to one, offset into whole-source coordinates; for an
     * escape pair the escaped character is mapped and its backslash skipped.
     */
    private fun buildIndexMap(
        source: String,
        sourceOffset: Int,
        builder: StringBuilder,
        mappings: MutableList<Pair<IntRange, IntRange>>
    ) {
        var offset = 0
        while (offset < source.length) {
            val isEscaped = isEscapedAt(source, offset)
            if (isEscaped) offset++
            val plainIndex = builder.length
            builder.append(source[offset])
            val sourceIndex = sourceOffset + offset
            val sourceRange = sourceIndex..sourceIndex
            val plainRange = plainIndex..plainIndex
            mappings += sourceRange to plainRange
            offset++
        }
    }

    /**
     * Clamps the selection into the label, from its first character to the '>', and makes it
     * label-relative.
     */
    private fun shiftSelectionForLink(
        selection: TextRange,
        link: MarkupRange.Link
    ): TextRange {
        val contentStart = link.range.first + 1 + link.url.length + 1
        val contentEnd = link.range.last
        return TextRange(
            selection.start.coerceIn(contentStart, contentEnd) - contentStart,
            selection.end.coerceIn(contentStart, contentEnd) - contentStart
        )
    }

    /**
     * Walks the editing parse. The offset grows by one for a bold's opening star and by the
     * "<url|" length for a link, so each mapping pairs a raw index of the full text with the next
     * visible index.
     */
    private fun buildIndexMapRecursive(
        source: String,
        sourceOffset: Int,
        builder: StringBuilder,
        mappings: MutableList<Pair<IntRange, IntRange>>
    ) {
        parseRichTextForEdit(source).forEach { rangeItem ->
            when (rangeItem) {
                is MarkupRange.Text -> buildIndexMap(
                    rangeItem.content,
                    rangeItem.range.first + sourceOffset,
                    builder,
                    mappings
                )

                is MarkupRange.Bold -> buildIndexMapRecursive(
                    rangeItem.content,
                    rangeItem.range.first + sourceOffset + 1,
                    builder,
                    mappings
                )

                is MarkupRange.Link -> buildIndexMapRecursive(
                    rangeItem.text,
                    rangeItem.range.first + sourceOffset + 1 + rangeItem.url.length + 1,
                    builder,
                    mappings
                )
            }
        }
    }

    /**
     * Reads a link from the '<' at start. The URL runs to the first '|' and must not hold '<', '>'
     * or a newline. The label may hold escape pairs but no unescaped '<' or newline, and ends at
     * the first unescaped '>'. Null is returned if any of this fails, or for an empty label unless
     * allowEmptyText; the URL itself may be empty.
     */
    private fun parseLinkAt(
        text: String,
        start: Int,
        allowEmptyText: Boolean
    ): MarkupRange.Link? {
        var i = start + 1
        val urlStart = i

        while (i < text.length && text[i] != '|' && text[i] != '>' && text[i] != '\n') {
            if (text[i] == '<') return null
            i++
        }

        if (i >= text.length || text[i] != '|') return null

        val url = text.substring(urlStart, i)
        i++

        val textStart = i
        while (i < text.length && text[i] != '>' && text[i] != '\n') {
            if (isEscapedAt(text, i)) {
                i += 2
            } else if (text[i] == '<') {
                return null
            } else {
                i++
            }
        }

        if (i >= text.length || text[i] != '>') return null

        val content = text.substring(textStart, i)
        if (!allowEmptyText && content.isEmpty()) return null

        return MarkupRange.Link(
            sourceRange = start..i,
            text = content,
            url = url
        )
    }

    // Bolds every part outside links and every link label, dropping bold markers already inside
    private fun wrapInBold(source: String): String {
        // Text and bold spans collect in pending and are wrapped together as one bold run once a
        // link or the end is reached; a link label is wrapped inside its brackets. Pieces with no
        // visible text get no stars. Example: "a <u|b> c" becomes "*a *<u|*b*>* c*".
        val result = StringBuilder()
        val pending = StringBuilder()

        fun flushPending() {
            if (pending.isEmpty()) return
            val unbolded = stripBoldKeepingLinks(pending.toString())
            if (hasVisibleText(unbolded)) {
                result.append("*")
                result.append(unbolded)
                result.append("*")
            } else {
                result.append(unbolded)
            }
            pending.clear()
        }

        parseRichText(source).forEach { span ->
            if (span is MarkupRange.Link) {
                flushPending()
                val label = stripBoldKeepingLinks(span.text)
                result.append('<')
                result.append(span.url)
                result.append('|')
                if (hasVisibleText(label)) {
                    result.append("*")
                    result.append(label)
                    result.append("*")
                } else {
                    result.append(label)
                }
                result.append('>')
            } else {
                pending.append(source.substring(span.range))
            }
        }
        flushPending()
        return result.toString()
    }

    // Removes the "**" at index when it closes one bold span and opens the next
    private fun mergeAdjacentBoldAt(text: String, index: Int): String? {
        // Both stars must belong to real spans, one closing at index - 1 and one opening at index.
        // Example: "*a**b*" with index 3 gives "*ab*".
        if (index > 0 && index < text.length) {
            val closeIndex = index - 1
            if (text[closeIndex] == '*' && text[index] == '*') {
                val bolds = parseRichText(text).filterIsInstance<MarkupRange.Bold>()
                val closesBefore = bolds.any { it.range.last == closeIndex }
                val opensAt = bolds.any { it.range.first == index }
                if (closesBefore && opensAt) {
                    return text.removeRange(closeIndex, index + 1)
                }
            }
        }
        return null
    }

    /**
     * Reports whether the text has visible characters and whether all of them are bold.
     * Whitespace-only plain text neither counts as content nor breaks full bold, and a link is
     * judged by its label. With hasLinkContent true, visible plain text also counts as bold.
     * Example: "*a* " is fully bold, "*a* b" is not, and "" is not, since it has no effective
     * text.
     */
    private fun boldCoverageFor(markerlessText: String, hasLinkContent: Boolean = false): BoldCoverage {
        var hasEffectiveText = false
        var fullyBold = true

        parseRichText(markerlessText).forEach { rangeItem ->
            val coverage = when (rangeItem) {
                is MarkupRange.Text -> {
                    val textHasVisibleValue = hasVisibleText(rangeItem.content)
                    BoldCoverage(textHasVisibleValue, !textHasVisibleValue || hasLinkContent)
                }
                is MarkupRange.Bold -> BoldCoverage(hasVisibleText(rangeItem.content), true)
                is MarkupRange.Link -> boldCoverageFor(rangeItem.text, hasLinkContent)
            }
            hasEffectiveText = hasEffectiveText || coverage.hasEffectiveText
            fullyBold = fullyBold && coverage.fullyBold
        }

        return BoldCoverage(
            hasEffectiveText = hasEffectiveText,
            fullyBold = hasEffectiveText && fullyBold
        )
    }

    // Pairs a lone "**" run whose stars are still unmatched, so it is kept as an empty bold span
    private fun pairEmptyBoldMarkers(source: String, partners: IntArray) {
        // Scans runs of stars; only a run of exactly two, both unpaired and neither escaped, is
        // paired, so "***" or a "**" whose star already closes a span is left as it is.
        var index = 0
        while (index < source.length) {
            if (source[index] != '*') {
                index++
                continue
            }
            var runEnd = index
            while (runEnd < source.length && source[runEnd] == '*') runEnd++
            if (runEnd - index == 2 && partners[index] < 0) {
                val second = index + 1
                if (partners[second] < 0 && !isEscapedChar(source, index) && !isEscapedChar(source, second)) {
                    partners[index] = second
                    partners[second] = index
                }
            }
            index = runEnd
        }
    }

    /**
     * Content ranges, between the stars, of top-level spans from the editing parse; spans with
     * empty content are left out.
     */
    private fun getBoldRanges(source: String): List<IntRange> =
        parseRichTextForEdit(source).mapNotNull { rangeItem ->
            if (rangeItem is MarkupRange.Bold) {
                val contentStart = rangeItem.range.first + 1
                val contentEnd = rangeItem.range.last - 1
                if (contentStart <= contentEnd) contentStart..contentEnd else null
            } else {
                null
            }
        }

    // For every '*' the index of its matching star, or -1; a closing star needs visible text since its opener
    private fun matchStarDelimiters(source: String, pairEmptyBold: Boolean = false): IntArray {
        // depth counts visible tokens seen so far: a non-whitespace character, an escaped
        // non-whitespace character, a link with a visible label, or a '<' that starts no link. A
        // star closes the opener on top of the stack only if depth grew since that opener was
        // pushed; otherwise it becomes an opener. Example: in "**a*" the second star pairs with
        // the last and the first stays unpaired. Stars inside link labels are skipped here.
        val partners = IntArray(source.length) { -1 }
        val stack = ArrayList<Pair<Int, Int>>()
        var depth = 0
        var index = 0

        while (index < source.length) {
            if (isEscapedAt(source, index)) {
                if (!source[index + 1].isWhitespace()) depth++
                index += 2
                continue
            }
            when {
                source[index] == '<' -> {
                    val link = parseLinkAt(source, index, true)
                    if (link != null) {
                        if (hasVisibleText(link.text)) depth++
                        index = link.range.last + 1
                        continue
                    }
                    depth++
                }
                source[index] == '*' -> {
                    val top = stack.lastOrNull()
                    if (top != null && depth > top.second) {
                        stack.removeAt(stack.lastIndex)
                        partners[top.first] = index
                        partners[index] = top.first
                    } else {
                        stack.add(index to depth)
                    }
                }
                !source[index].isWhitespace() -> depth++
            }
            index++
        }

        if (pairEmptyBold) {
            pairEmptyBoldMarkers(source, partners)
        }
        return partners
    }

    /**
     * Splits source into Text, Bold and Link spans in order. Escape pairs are copied raw into
     * text, and '<' starts a link only if parseLinkAt succeeds. A star starts a bold span only
     * when its partner lies after it, so closing and unpaired stars stay text. Bold content and
     * link labels are kept raw, so callers parse them again to go deeper.
     */
    private fun parseSpans(source: String, forEdit: Boolean): List<MarkupRange> {
        if (source.isEmpty()) return emptyList()

        val spans = ArrayList<MarkupRange>()
        val starPartners = matchStarDelimiters(source, forEdit)
        val pending = StringBuilder()
        var pendingStart = 0

        // Text ranges are inclusive, ending at end - 1.
        fun flushText(end: Int) {
            if (pending.isNotEmpty()) {
                spans.add(MarkupRange.Text(pendingStart..end - 1, pending.toString()))
                pending.clear()
            }
        }

        var index = 0
        while (index < source.length) {
            val char = source[index]
            if (isEscapedAt(source, index)) {
                if (pending.isEmpty()) pendingStart = index
                pending.append(char)
                pending.append(source[index + 1])
                index += 2
                continue
            }
            if (char == '<') {
                val link = parseLinkAt(source, index, forEdit)
                if (link != null) {
                    flushText(index)
                    spans.add(link)
                    index = link.range.last + 1
                    pendingStart = index
                    continue
                }
            }
            if (char == '*') {
                val partner = starPartners[index]
                if (partner > index) {
                    flushText(index)
                    spans.add(MarkupRange.Bold(index..partner, source.substring(index + 1, partner)))
                    index = partner + 1
                    pendingStart = index
                    continue
                }
            }
            if (pending.isEmpty()) pendingStart = index
            pending.append(char)
            index++
        }
        flushText(source.length)
        return spans
    }

    /**
     * Renders a bubble. Top-level text is offered to onRenderLink with the interactive flag, and a
     * non-null result replaces it. Bold spans use boldStyle. A top-level link becomes a clickable
     * LinkAnnotation.Url that passes its url to onLinkClick when interactive and a handler exists;
     * otherwise it is only colored.
     */
    private fun buildRenderedString(
        source: String,
        linkColor: Color,
        boldStyle: SpanStyle,
        interactive: Boolean,
        onLinkClick: ((String) -> Unit)?,
        onRenderLink: ((text: String, isInteractive: Boolean) -> AnnotatedString)?
    ): AnnotatedString {
        if (source.isEmpty()) return AnnotatedString("")

        val spans = parseRichText(source)
        return buildAnnotatedString {
            spans.forEach { rangeItem ->
                when (rangeItem) {
                    is MarkupRange.Text -> {
                        val unescaped = unescape(rangeItem.content)
                        val customText = onRenderLink?.invoke(unescaped, interactive)

                        if (customText != null) append(customText)
                        else append(unescaped)
                    }

                    is MarkupRange.Bold -> withStyle(boldStyle) {
                        appendFormattedText(this, rangeItem.content, boldStyle)
                    }

                    is MarkupRange.Link -> {
                        if (interactive && onLinkClick != null) {
                            val linkStyles = TextLinkStyles(SpanStyle(color = linkColor))
                            // The listener is attached only to the LinkAnnotation.Url built below,
                            // so the cast reads that url.
                            val listener = LinkInteractionListener { linkAnnotation ->
                                onLinkClick((linkAnnotation as LinkAnnotation.Url).url)
                            }
                            withLink(LinkAnnotation.Url(rangeItem.url, linkStyles, listener)) {
                                appendFormattedText(this, rangeItem.text, boldStyle)
                            }
                        } else {
                            withStyle(SpanStyle(color = linkColor)) {
                                appendFormattedText(this, rangeItem.text, boldStyle)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun buildEditorString(source: String, linkColor: Color, boldStyle: SpanStyle): AnnotatedString {
        if (source.isEmpty()) return AnnotatedString("")
        return buildAnnotatedString {
            appendEditorText(this, source, linkColor, boldStyle)
        }
    }

    /**
     * Unbolds part of one bold span. The content before and after the clamped selection is
     * rebolded when it has visible text, while the middle has its stars removed and becomes the
     * new selection. Returns null when the selection covers the whole content, leaving that case
     * to the whole-span toggle. Example: "*abc*" with "b" selected gives "*a*b*c*" with "b"
     * selected.
     */
    private fun unwrapBoldSelection(
        textFieldValue: TextFieldValue,
        boldRange: MarkupRange.Bold
    ): TextFieldValue? {
        val contentStart = boldRange.range.first + 1
        val contentEnd = boldRange.range.last
        val selectionStart = textFieldValue.selection.min
            .coerceIn(contentStart, contentEnd)
        val selectionEnd = textFieldValue.selection.max
            .coerceIn(contentStart, contentEnd)
        if (selectionStart == contentStart && selectionEnd == contentEnd) return null

        val text = textFieldValue.text
        val prefix = text.substring(contentStart, selectionStart)
        val unboldedContent = stripBold(text.substring(selectionStart, selectionEnd))
        val suffix = text.substring(selectionEnd, contentEnd)
        val wrappedPrefix = wrapInBoldIfVisible(prefix)
        val replacement = wrappedPrefix + unboldedContent + wrapInBoldIfVisible(suffix)
        val newText = buildString {
            append(text.substring(0, boldRange.range.first))
            append(replacement)
            append(text.substring(boldRange.range.last + 1))
        }
        val replacementStart = boldRange.range.first + wrappedPrefix.length
        return textFieldValue.copy(
            text = newText,
            selection = TextRange(
                replacementStart,
                unboldedContent.length + replacementStart
            )
        )
    }

    /**
     * Returns the visible text and an offset map built in one walk of the editing parse; an empty
     * source gets an empty map.
     */
    private fun stripMarkupWithOffsetMap(source: String): Pair<String, OffsetMapping> {
        if (source.isEmpty()) return "" to SpanOffsetMapping(emptyList(), 0, 0)

        val plainText = StringBuilder()
        val mappings = ArrayList<Pair<IntRange, IntRange>>()

        buildIndexMapRecursive(
            source,
            0,
            plainText,
            mappings
        )

        return plainText.toString() to SpanOffsetMapping(
            mappings,
            source.length,
            plainText.length
        )
    }

    // Removes bold markers, keeping link markup
    private fun stripBold(source: String): String = buildString {
        // Text keeps its escapes, and link labels are stripped recursively inside rebuilt
        // brackets.
        parseRichText(source).forEach { span ->
            when (span) {
                is MarkupRange.Text -> append(span.content)
                is MarkupRange.Bold -> append(stripBold(span.content))
                is MarkupRange.Link -> {
                    append('<')
                    append(span.url)
                    append('|')
                    append(stripBold(span.text))
                    append('>')
                }
            }
        }
    }

    // Removes bold markers outside links, copying links as written
    private fun stripBoldKeepingLinks(source: String): String {
        // Recursion reaches bold spans nested in bold content; text escapes are kept as written.
        if (source.isEmpty()) return source
        val spans = parseRichText(source)
        return buildString {
            spans.forEach { span ->
                when (span) {
                    is MarkupRange.Text -> append(span.content)
                    is MarkupRange.Bold -> append(stripBoldKeepingLinks(span.content))
                    is MarkupRange.Link -> append(source.substring(span.range))
                }
            }
        }
    }

    /**
     * Uses the editing parse, so an unpaired "**" counts as an empty bold span and is removed. A
     * non-empty bold is rebuilt with its content cleaned recursively, and links are rebuilt with
     * cleaned labels.
     */
    private fun dropEmptyBold(source: String): String = buildString {
        parseRichTextForEdit(source).forEach { span ->
            when (span) {
                is MarkupRange.Text -> append(span.content)
                is MarkupRange.Bold -> {
                    if (span.content.isNotEmpty()) {
                        append("*")
                        append(dropEmptyBold(span.content))
                        append("*")
                    }
                }
                is MarkupRange.Link -> {
                    append('<')
                    append(span.url)
                    append('|')
                    append(dropEmptyBold(span.text))
                    append('>')
                }
            }
        }
    }

    /**
     * True when any character would show: anything other than a star or whitespace, or an escaped
     * non-whitespace character, including an escaped star. Unescaped stars never count, so "**"
     * has no visible text.
     */
    fun hasVisibleText(text: String): Boolean {
        var index = 0
        while (index < text.length) {
            if (isEscapedAt(text, index)) {
                if (!text[index + 1].isWhitespace()) return true
                index += 2
                continue
            }
            if (text[index] != '*' && !text[index].isWhitespace()) return true
            index++
        }
        return false
    }

    /**
     * Collects inclusive star pairs from the display matching, which skips links, then adds pairs
     * found inside link labels, all shifted by offset into the caller's coordinates. The pairs are
     * not sorted by position.
     */
    private fun findStarRanges(
        source: String,
        offset: Int = 0
    ): List<IntRange> {
        val pairs = buildList {
            matchStarDelimiters(source).forEachIndexed { index, partner ->
                if (partner > index) add(index + offset..partner + offset)
            }
        }.toMutableList()
        collectLinkStarRanges(source, offset, pairs)
        return pairs
    }

    /**
     * Descends through bold content only to reach links; each link label is searched by
     * findStarRanges at the label's absolute start.
     */
    private fun collectLinkStarRanges(
        source: String,
        offset: Int,
        ranges: MutableList<IntRange>
    ) {
        parseRichTextForEdit(source).forEach { rangeItem ->
            when (rangeItem) {
                is MarkupRange.Text -> Unit
                is MarkupRange.Bold -> collectLinkStarRanges(
                    rangeItem.content,
                    rangeItem.range.first + offset + 1,
                    ranges
                )
                is MarkupRange.Link -> {
                    val textOffset = rangeItem.range.first + offset + 1 + rangeItem.url.length + 1
                    ranges.addAll(findStarRanges(rangeItem.text, textOffset))
                }
            }
        }
    }

    /**
     * For each escape pair in the old text, marks the backslash's new index when the backslash
     * survived outside the changed window but its escaped character fell inside it.
     */
    private fun findEscapedRemovedIndices(
        oldText: String,
        newText: String,
        edit: EditWindow
    ): Set<Int> = buildSet {
        var index = 0

        while (index < oldText.length) {
            if (!isEscapedAt(oldText, index)) {
                index++
                continue
            }
            val escapeStart = edit.mapOldIndex(index)
            val escapeEnd = edit.mapOldIndex(index + 1)

            // The escaped character was removed, so its backslash goes as well
            if (escapeStart != null &&
                escapeEnd == null &&
                newText.getOrNull(escapeStart) == '\\'
            ) {
                add(escapeStart)
            }

            index += 2
        }
    }

    /**
     * Lists raw marker positions: each bold star as a single index, and for a link the "<url|" run
     * plus the '>'. It recurses into bold content and labels.
     */
    private fun collectMarkerRanges(
        source: String,
        offset: Int = 0
    ): List<IntRange> = buildList {
        parseRichTextForEdit(source).forEach { rangeItem ->
            when (rangeItem) {
                is MarkupRange.Text -> Unit
                is MarkupRange.Bold -> {
                    val open = rangeItem.range.first + offset
                    val close = rangeItem.range.last + offset
                    add(open..open)
                    add(close..close)
                    addAll(collectMarkerRanges(rangeItem.content, open + 1))
                }
                is MarkupRange.Link -> {
                    val bodyStart = rangeItem.range.first + offset
                    val bodyEnd = bodyStart + 1 + rangeItem.url.length + 1
                    val linkEnd = rangeItem.range.last + offset
                    add(bodyStart until bodyEnd)
                    add(linkEnd..linkEnd)
                    addAll(collectMarkerRanges(rangeItem.text, bodyEnd))
                }
            }
        }
    }

    /**
     * Checks half-open overlap between the selection and any marker.
     */
    private fun selectionOverlapsMarkers(rawText: String, selection: TextRange): Boolean {
        val start = selection.min
        val end = selection.max
        return collectMarkerRanges(rawText).any { marker ->
            marker.first < end && marker.last + 1 > start
        }
    }

    /**
     * hasEffectiveText means some visible character exists; fullyBold means every visible
     * character is bold.
     */
    private data class BoldCoverage(
        val hasEffectiveText: Boolean,
        val fullyBold: Boolean
    )

    /**
     * The old-text window from oldChangedStart up to oldChangedEnd was replaced; lengthDelta is
     * the new length minus the old.
     */
    private data class EditWindow(
        val oldChangedStart: Int,
        val oldChangedEnd: Int,
        val lengthDelta: Int
    ) {
        /**
         * Indices before the window keep their value, those at or after its end shift by
         * lengthDelta, and those inside were changed and map to null. Example: window 2 until 3
         * with delta -1 maps 4 to 3.
         */
        fun mapOldIndex(index: Int): Int? = when {
            index < oldChangedStart -> index
            index >= oldChangedEnd -> index + lengthDelta
            else -> null
        }
    }

    /**
     * Maps offsets between raw markup and its visible text using one-character mappings in order;
     * a raw position on a marker folds to the position after the preceding visible character.
     */
    private class SpanOffsetMapping(
        private val mappings: List<Pair<IntRange, IntRange>>,
        private val originalLength: Int,
        private val transformedLength: Int
    ) : OffsetMapping {

        /**
         * Example for "*ab*": raw 0 maps to 0 through the next mapping, raw 3 maps to 2 as just
         * after b, and raw 4 is past every mapping, so it maps to the visible length 2.
         */
        override fun originalToTransformed(offset: Int): Int = when {
            offset < 0 -> 0
            offset > originalLength -> transformedLength
            else -> {
                mappings.firstNotNullOfOrNull { (original, transformed) ->
                    when {
                        offset !in original.first..original.last -> {
                            if (offset == original.last + 1) {
                                transformed.last + 1
                            } else {
                                null
                            }
                        }
                        else -> transformed.first + (offset - original.first)
                    }
                } ?: mappings
                    .firstOrNull { (original, _) -> original.first > offset }
                    ?.second
                    ?.first
                    ?: transformedLength
            }
        }

        /**
         * A visible offset maps to just after the raw index of the preceding visible character,
         * and offset 0 maps to raw 0. Example for "*ab*": 1 maps to 2 and 2 maps to 3, so a cursor
         * at the visible end stays before the closing star. With no mappings, an empty visible
         * text maps to 0 and otherwise to the raw length.
         */
        override fun transformedToOriginal(offset: Int): Int = when {
            offset < 0 -> 0
            offset > transformedLength -> originalLength
            else -> {
                mappings.withIndex().firstNotNullOfOrNull { (index, pair) ->
                    val original = pair.first
                    val transformed = pair.second
                    when {
                        offset in transformed.first + 1..transformed.last ->
                            original.first + (offset - transformed.first)

                        offset == transformed.last + 1 -> original.last + 1
                        offset == transformed.first ->
                            if (index == 0) 0 else mappings[index - 1].first.last + 1

                        else -> null
                    }
                } ?: if (transformedLength == 0) 0 else originalLength
            }
        }
    }
}
