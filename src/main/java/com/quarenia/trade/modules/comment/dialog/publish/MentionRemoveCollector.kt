/*
 * Converts a plain "@name " already in the text into a styled mention when searchKeyword delivers
 * that name. removeMention scans back from the character before the cursor for an @, allowing
 * spaces, and checks that the text after it equals the name and is followed by a space. Only then
 * is the plain "@name" rebuilt as a styled span, with the selection left unchanged; searchKeyword
 * is reset to null in every case.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import com.quarenia.trade.utils.AmountFormatUtils
import kotlinx.coroutines.flow.FlowCollector

class MentionRemoveCollector(
    private val state: CommentPublishState,
    private val mentionColor: Color,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        removeMention(value)
    }

    suspend fun removeMention(value: String?) {
        val accountName = value ?: return

        val oldTextFieldValue = state.textFieldValue
        val oldText = oldTextFieldValue.annotatedString
        val selection = oldTextFieldValue.selection
        val column = selection.min - 1

        val find = findMentionStart(oldText, column, true)
        if (find != -1) {
            // Example: text "@bob " with the cursor at 5 gives column 4 and find 0, so nextIndex
            // is min(4,4)=4. oldText[4] is a space and "bob" matches.
            val nextIndex = minOf(find + accountName.length + 1, column)
            if (oldText[nextIndex] == ' ' && oldText.subSequence(find + 1, nextIndex).toString() == accountName) {
                val builder = AnnotatedString.Builder()
                if (find > 0) {
                    builder.append(oldText.subSequence(0, find))
                }
                builder.withStyle(
                    style = SpanStyle(color = mentionColor),
                ) {
                    val spanText = AmountFormatUtils.formatMention("@$accountName")
                    append(spanText)
                }
                // The tail starts at nextIndex, so the existing space after the name is kept.
                builder.append(oldText.subSequence(nextIndex, oldText.length))
                val annotatedString = builder.toAnnotatedString()
                val updateValue = oldTextFieldValue.copy(
                    annotatedString = annotatedString
                )
                state.textFieldValue = updateValue
            }
        }
        state.searchKeyword = null
    }
}
