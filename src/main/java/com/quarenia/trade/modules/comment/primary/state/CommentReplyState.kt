/*
 * Holds the text input state for writing a reply: contentText and hintText are Compose state, and
 * replyToId and replyToName are lateinit, so they must be assigned before any read or they throw.
 * draftId is read from UserSession once, when the object is built.
 */
package com.quarenia.trade.modules.comment.primary.state

import androidx.compose.runtime.mutableStateOf
import com.quarenia.trade.utils.UserSession

class CommentReplyState {
    val draftId = UserSession.getCurrencyUnit()
    lateinit var replyToId: String
    lateinit var replyToName: String

    private val _contentText = mutableStateOf("")
    private val _hintText = mutableStateOf("")

    var contentText: String
        get() = _contentText.value
        set(text) {
            _contentText.value = text
        }

    var hintText: String
        get() = _hintText.value
        set(text) {
            _hintText.value = text
        }
}
