/*
 * Turns an account name arriving through topicKeyword into a colored mention at the cursor.
 * insertMention looks back from the cursor for an @ the user has started typing. If one is found,
 * the @ and any partial name up to the cursor are replaced; otherwise the mention is inserted at
 * the cursor. Either way a plain space follows the span, the cursor is placed after it, and
 * topicKeyword is reset to null.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.withStyle
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.LanguageUtils
import kotlinx.coroutines.flow.FlowCollector

class MentionInsertCollector(
    private val state: CommentPublishState,
    private val mentionColor: Color,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        insertMention(value)
    }

    suspend fun insertMention(value: String?) {
        val accountName = value ?: return

        val oldTextFieldValue = state.textFieldValue
        val oldText = oldTextFieldValue.annotatedString
        val selection = oldTextFieldValue.selection
        val column = selection.min

        // atIndex is the character just before the cursor, and -1 when the cursor is at 0.
        val atIndex = column - 1
        val find = findMentionStart(oldText, atIndex)

        val builder = AnnotatedString.Builder()
        val newCursor: Int
        if (find != -1) {
            if (find > 0) {
                builder.append(oldText.subSequence(0, find))
            }
            builder.withStyle(
                style = SpanStyle(color = mentionColor),
            ) {
                append(AmountFormatUtils.formatMention("@$accountName"))
            }
            builder.append(" ")
            builder.append(oldText.subSequence(column, oldText.length))
            val isRtl = LanguageUtils.isRightToLeft()
            // Example: "hi @b" with the cursor at 5 and the name "bob" gives find 3 and cursor
            // 3+3+2=8, just past "@bob " measured on the raw name. Two more are added when
            // isRightToLeft returns true.
            newCursor = find + accountName.length + 2 + (if (isRtl) 2 else 0)
        } else {
            // 无@时的处理
            if (atIndex >= 0) {
                builder.append(oldText.subSequence(0, column))
            }
            builder.withStyle(
                style = SpanStyle(color = mentionColor),
            ) {
                append(AmountFormatUtils.formatMention("@$accountName"))
            }
            builder.append(" ")
            builder.append(oldText.subSequence(column, oldText.length))
            val isRtl = LanguageUtils.isRightToLeft()
            // Equals column + name length + 2. Example: the cursor at 0 with "bob" gives -1+3+3=5,
            // the length of "@bob ".
            newCursor =
                atIndex + accountName.length + 3 + (if (isRtl) 2 else 0)
        }

        val annotatedString = builder.toAnnotatedString()
        val updateValue = oldTextFieldValue.copy(
            annotatedString = annotatedString,
            selection = TextRange(newCursor, newCursor)
        )
        state.textFieldValue = updateValue
        state.topicKeyword = null
    }
}
