/*
 * Holds Compose-observable state for writing a comment: the styled text being edited, fetched
 * mention candidates, explicitly tagged users and three keyword fields. Any composable reading
 * these properties recomposes when they change. getMentionedUsers rebuilds the tagged list from
 * the styled ranges of the text.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import com.quarenia.trade.model.comment.CommentUser

class CommentPublishState {
    var textFieldValue by mutableStateOf(TextFieldValue(""))
    // all users
    var atUserList by mutableStateOf(listOf<CommentUser>())
    // tagged users
    val selectedUsers = mutableStateListOf<CommentUser>()
    var keyword by mutableStateOf<String?>(null)
    var topicKeyword by mutableStateOf<String?>(null)
    var searchKeyword by mutableStateOf<String?>(null)

    fun getMentionedUsers(): List<CommentUser> {
        val spanStyles = textFieldValue.annotatedString.spanStyles
        val plainText = textFieldValue.text
        return (selectedUsers + atUserList)
            .let { users ->
                spanStyles
                    .map { plainText.substring(it.start, it.end) }
                    .filter { it.startsWith("@") }
                    .mapNotNull { accountName ->
                        users.find { it.accountName == accountName.substring(1) }
                    }
            }
            .distinct()
    }
}
