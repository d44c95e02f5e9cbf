/*
 * Renders the comment text box and keeps colored mention spans intact by rebuilding the
 * AnnotatedString by hand on every edit instead of accepting the field's new value. onValueChange
 * uses diffTextValues to classify the edit against the TextFieldValue held in CommentPublishState.
 * It then hands the edit to applyInsertion, removeMentionSpan or applyReplacement, which write
 * textFieldValue and keyword back into that shared state. Effects started once request focus and
 * watch topicKeyword and searchKeyword through the mention collectors. collectMentionUsers feeds
 * keyword changes into a caller-owned list of matched users, and setSearchKeywordDelayed sets
 * searchKeyword after a wait.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.extensions.normalizeFancyUnicode
import kotlinx.coroutines.delay

@Composable
fun CommentInputField(
    commentPublishState: CommentPublishState,
    onMentionSelected: (String) -> Unit,
    mentionColor: Color,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same requester stays attached to the text field across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Auto focus and collect state changes
    LaunchedEffect(Unit) {
        // Effects run after composition, so the requester is already bound to the field through
        // its modifier when focus is requested.
        focusRequester.requestFocus()
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collector keeps the state and mentionColor from the first
        // composition. MentionInsertCollector ignores null and resets topicKeyword to null after
        // inserting, which lets the same name trigger again later.
        snapshotFlow { commentPublishState.topicKeyword }
            .collect(MentionInsertCollector(commentPublishState, mentionColor))
    }
    LaunchedEffect(Unit) {
        // MentionRemoveCollector ignores null and always resets searchKeyword to null once it has
        // handled a value.
        snapshotFlow { commentPublishState.searchKeyword }
            .collect(MentionRemoveCollector(commentPublishState, mentionColor))
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = 16.dp),
    ) {
        val textStyle = AppTheme.typography.body.copy(
            color = AppTheme.colors.textPrimary,
        )

        // A controlled field: an edit only appears if one of the branches below writes
        // state.textFieldValue, so any branch that skips the write discards the keystroke.
        BasicTextField(
            value = commentPublishState.textFieldValue,
            onValueChange = { newValue ->
                val oldValue = commentPublishState.textFieldValue
                val allUsers = commentPublishState.selectedUsers + commentPublishState.atUserList

                val change = diffTextValues(oldValue, newValue)

                when {
                    // Null covers pure cursor or selection moves and any text change
                    // diffTextValues cannot classify. Only the selection is ever taken from
                    // newValue here, so unclassified text differences are dropped. A selection
                    // landing inside a span is ignored entirely, so the cursor cannot rest within
                    // a mention.
                    change == null -> {
                        // Ignore the change if it's within a span's range
                        val isInsideSpan = isEditInsideSpan(oldValue, newValue)
                        if (!isInsideSpan) {
                            commentPublishState.textFieldValue =
                                oldValue.copy(selection = newValue.selection)
                        }
                    }

                    change.changeType == ChangeType.INSERT -> {
                        applyInsertion(
                            change = change,
                            onMentionSelected = onMentionSelected,
                            state = commentPublishState,
                            mentionColor = mentionColor,
                            allUsers = allUsers
                        )
                    }

                    change.changeType == ChangeType.DELETE -> {
                        // Passes newValue so its cursor position can be reused after the characters
                        // are removed.
                        removeMentionSpan(
                            change,
                            commentPublishState,
                            newValue
                        )
                    }

                    change.changeType == ChangeType.REPLACE -> {
                        // Clearing keyword makes collectMentionUsers set the matched list to null.
                        applyReplacement(oldValue, commentPublishState, change)
                        // No need to set keyword when replacing text with IME.
                        commentPublishState.keyword = null
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .heightIn(min = 40.dp)
                .focusRequester(focusRequester),
            textStyle = textStyle,
            minLines = 1,
            cursorBrush = SolidColor(AppTheme.colors.primary),
        )
    }
}

/**
 * A null allUsers clears the list rather than emptying it.
 */
fun updateMatchedUserList(matchedUserList: MutableState<List<CommentUser>?>, allUsers: List<CommentUser>?) {
    matchedUserList.value = allUsers
}

/**
 * Infers a single edit from the old selection and the length difference alone, without comparing
 * characters. Replace example: old "hello" with 1..4 selected ("ell") and new "hXo" gives newLen
 * 3-5+3=1 and newStr "X". Insert example: old "abc" with the cursor at 1 and new "aXYbc" gives the
 * inserted text "XY" at 1. A collapsed cursor with equal lengths returns null.
 */
private fun diffTextValues(old: TextFieldValue, new: TextFieldValue): TextChange? {
    val oldText = old.text
    val newText = new.text
    if (oldText == newText) return null

    val oldSel = old.selection
    val newSel = new.selection

    // 替换
    if (oldSel.length > 0) {
        val pos = oldSel.min
        val oldStr = oldText.substring(pos, oldSel.max)
        // 获取当前选区中新文本的长度变化
        val newLen = newText.length - oldText.length + oldSel.length
        // A length of zero or less means the selection was only erased, which yields an empty
        // replacement.
        val newStr = if (newLen > 0) newText.substring(pos, pos + newLen) else ""

        // 替换新文本中的 Unicode 花式字符。
        val replacedText = newStr.normalizeFancyUnicode()
        return TextChange(ChangeType.REPLACE, pos, oldStr, replacedText)
    }

    // 插入
    if (oldSel.min == oldSel.max) {
        val pos = oldSel.min
        if (newText.length > oldText.length) {
            val insertedText = newText.substring(pos, pos + (newText.length - oldText.length))
            val replacedText = insertedText.normalizeFancyUnicode()
            return TextChange(ChangeType.INSERT, pos, "", replacedText)
        }
        // 删除
        if (newText.length < oldText.length) {
            // Backspace moves the new cursor left of pos, so the removed range starts there. A
            // forward delete leaves the cursor at pos. Example: old "abc" with the cursor at 3 and
            // new "ab" with the cursor at 2 gives start 2 and removed "c".
            val start = if (newSel.min < pos) newSel.min else pos
            val removedText =
                oldText.substring(start, start + (oldText.length - newText.length))
            return TextChange(ChangeType.DELETE, start, removedText, "")
        }
    }
    return null
}

fun findMentionStart(
    text: AnnotatedString,
    cursor: Int,
    enabledSpace: Boolean = false
): Int {
    var i = cursor
    while (i >= 0) {
        // Stop when reaching an existing mention span.
        if (text.spanStyles.isIndexInSpan(i)) return -1
        if (!enabledSpace && (i != cursor && text[i] == ' ')) return -1
        if (text[i] == '\n') return -1
        if (text[i] == '@') return i
        i -= 1
    }
    return -1
}

/**
 * Returns the span covering [index], if any.
 */
private fun findSpanAt(
    spans: List<AnnotatedString.Range<SpanStyle>>,
    index: Int,
): AnnotatedString.Range<SpanStyle>? {
    spans.forEach { span ->
        if (index in span.start until span.end && index >= span.start) {
            return span
        }
    }
    return null
}

/**
 * When the first removed character belongs to a span, nothing is deleted and the whole span is
 * selected instead. The next deletion then starts from a non-empty selection, so diffTextValues
 * reports it as a REPLACE and the span goes in one piece.
 */
private fun removeMentionSpan(
    change: TextChange,
    state: CommentPublishState,
    newValue: TextFieldValue,
) {
    val oldValue = state.textFieldValue

    // 检查删除位置是否有匹配的Span
    val match = findSpanAt(oldValue.annotatedString.spanStyles, change.position)
    // Example: with a span at 0..5 and the cursor at 5, backspace removes index 4, which lies
    // inside the span and so matches here.
    if (match != null) {
        // 如果是span，选中整个span
        val spanString = oldValue.copy(selection = TextRange(match.start, match.end))
        state.textFieldValue = spanString
    } else {
        // 普通删除：构建新AnnotatedString
        val oldAnnotated = oldValue.annotatedString

        // Slices of the old AnnotatedString carry their spans along, so mentions outside the
        // removed range keep their style.
        val builder = AnnotatedString.Builder()
        if (change.position > 0) {
            builder.append(oldAnnotated.subSequence(0, change.position))
        }

        // All the removed characters at change.position are dropped here.
        val isRemoveMore = change.position + change.oldText.length < oldValue.annotatedString.length
        if (isRemoveMore) {
            builder.append(
                oldAnnotated.subSequence(
                    change.position + change.oldText.length,
                    oldValue.annotatedString.length
                )
            )
        }

        val annotated = builder.toAnnotatedString()
        // The field has already placed the cursor correctly for the deletion, so its selection is
        // reused as is.
        val selection = newValue.selection
        val updatedFieldValue = oldValue.copy(
            annotatedString = annotated,
            selection = selection,
        )

        state.textFieldValue = updatedFieldValue

        // Recomputes keyword from the text before the new cursor. The result is "" when that
        // character is the @ itself, the text between the @ and the cursor when an open @ lies
        // further back, and null otherwise, including after a space. Example: deleting the last
        // "b" of "hi @bob" leaves "hi @bo" with the cursor at 6, which gives keyword "bo".
        val atPosition = selection.min - 1
        val keyword = if (atPosition >= 0 && annotated[atPosition] != ' ') {
            val atPos = findMentionStart(annotated, atPosition)
            if (atPos == atPosition) {
                ""
            } else if (atPos != -1) {
                annotated.subSequence(atPos + 1, selection.min).toString()
            } else {
                null
            }
        } else null

        state.keyword = keyword
    }
}

/**
 * Splices the inserted text in without style and then checks whether it continues an open @. A
 * trailing space ends the mention: a name found in allUsers becomes a styled span, while any other
 * name is only reported through onMentionSelected. Outside mention mode, keyword is left
 * untouched.
 */
private fun applyInsertion(
    change: TextChange,
    onMentionSelected: (String) -> Unit,
    state: CommentPublishState,
    mentionColor: Color,
    allUsers: List<CommentUser>
) {
    val oldValue = state.textFieldValue
    val oldText = oldValue.annotatedString
    val builder = AnnotatedString.Builder().apply {
        if (change.position > 0) {
            append(oldText.subSequence(0, change.position))
        }
        append(change.newText) // 普通插入，无样式
        if (change.position < oldText.length) {
            append(oldText.subSequence(change.position, oldText.length))
        }
    }
    var annotated = builder.toAnnotatedString()
    val newPosition = change.position + change.newText.length

    // 检查是否触发@匹配模式
    val atPosition = newPosition - 1
    val atIndex = findMentionStart(annotated, atPosition)

    // Set to 1 when a span is built, which moves the cursor 2 further than the end of the inserted
    // text.
    var extraPosition = 0

    if (atIndex != -1) {
        val lastChar = change.newText.last()
        if (lastChar == ' ') {
            // 输入了空格，认为是用户输入结束，需要判断当前用户是否存在。
            val currText =
                annotated.subSequence(atIndex + 1, atPosition).toString()
            val filterUsers = allUsers.any { user ->
                user.accountName == currText
            }
            if (!filterUsers) {
                onMentionSelected(currText)
            } else {
                val mentionBuilder = AnnotatedString.Builder()
                if (atIndex > 0) {
                    mentionBuilder.append(annotated.subSequence(0, atIndex))
                }
                mentionBuilder.withStyle(style = SpanStyle(color = mentionColor)) {
                    append(AmountFormatUtils.formatMention("@$currText"))
                }
                // The tail from atPosition starts at the typed space, so the space survives after
                // the styled mention.
                if (atPosition < annotated.length) {
                    mentionBuilder.append(
                        annotated.subSequence(
                            atPosition,
                            annotated.length
                        )
                    )
                }
                annotated = mentionBuilder.toAnnotatedString()
                extraPosition = 1
            }
            state.keyword = null
        } else {
            // Still typing a name: keyword is the text after the @ up to the cursor, or "" when
            // the @ was just typed.
            val currText = if (atIndex == atPosition) {
                ""
            } else {
                annotated.subSequence(atIndex + 1, newPosition).toString()
            }
            state.keyword = currText
        }
    }

    // 更新TextFieldValue，设置新文本和新的光标位置
    val updatedFieldValue = oldValue.copy(
        annotatedString = annotated,
        selection = TextRange(change.position + change.newText.length + extraPosition * 2),
    )
    state.textFieldValue = updatedFieldValue
}

/**
 * Splices newText over the replaced range and keeps the surrounding styles. The cursor goes to
 * change.position, the start of the replaced range, not past newText.
 */
private fun applyReplacement(
    oldValue: TextFieldValue,
    state: CommentPublishState,
    change: TextChange
) {
    val oldText = oldValue.annotatedString
    val builder = AnnotatedString.Builder()
    if (change.position > 0) {
        builder.append(oldText.subSequence(0, change.position))
    }
    if (change.newText.isNotEmpty()) {
        builder.append(change.newText)
    }
    val isReplaceMore = change.position + change.oldText.length < oldValue.annotatedString.length
    if (isReplaceMore) {
        builder.append(
            oldText.subSequence(
                change.position + change.oldText.length,
                oldValue.annotatedString.length
            )
        )
    }
    val annotated = builder.toAnnotatedString()
    val selection = TextRange(change.position, change.position)
    val updatedFieldValue = oldValue.copy(
        annotatedString = annotated,
        selection = selection,
    )
    state.textFieldValue = updatedFieldValue
}

/**
 * Half-open test: an index equal to range.end lies outside the span.
 */
private fun List<AnnotatedString.Range<SpanStyle>>.isIndexInSpan(index: Int): Boolean {
    return this.any { range ->
        index >= range.start && index < range.end
    }
}

/**
 * Determine if the modification range is in the Span range.
 *
 * @param oldValue The previous [TextFieldValue] instance.
 * @param newValue The current [TextFieldValue] instance.
 */
private fun isEditInsideSpan(oldValue: TextFieldValue, newValue: TextFieldValue): Boolean {
    // Returns true when either end of the new selection is strictly inside a span, after its first
    // character and before its end. Example: for a span at 3..8, positions 4 to 7 count, while 3
    // and 8 do not.
    val spans = oldValue.annotatedString.spanStyles
    val modifiedPosRange = newValue.selection

    spans.forEach { span ->
        if (span.start + 1 <= modifiedPosRange.min && modifiedPosRange.min < span.end) {
            return true
        }
        if (span.start + 1 <= modifiedPosRange.max && modifiedPosRange.max < span.end) {
            return true
        }
    }

    return false
}

/**
 * Suspends for as long as the calling coroutine lives, pushing each keyword change into
 * matchedUserList.
 */
internal suspend fun collectMentionUsers(
    state: CommentPublishState,
    matchedUserList: MutableState<List<CommentUser>?>,
) {
    snapshotFlow { state.keyword }.collect(
        MentionUserFilterCollector(
            state, matchedUserList
        )
    )
}

internal suspend fun setSearchKeywordDelayed(state: CommentPublishState, keyword: String) {
    // Cancelling the caller during this wait leaves searchKeyword unchanged.
    delay(500L)
    state.searchKeyword = keyword
}
