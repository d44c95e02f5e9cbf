/*
 * A comment item for a coin's quotation screen that passes every common field to CommentItem and
 * adds the coin's business code. It also holds two strings, changeRate and draft2, kept in Compose
 * mutableStateOf holders. Composables that read them recompose when they change.
 */
package com.quarenia.trade.modules.quotation.comment

import androidx.compose.runtime.mutableStateOf
import com.quarenia.trade.model.comment.CommentUserState
import com.quarenia.trade.modules.comment.primary.state.CommentItem

class QuotationCommentItem(
    id: Long,
    content: String,
    upCount: Int,
    downCount: Int,
    voted: Int,
    replyCount: Int,
    tipCount: Int,
    isTipped: Boolean,
    createdAt: Long,
    detectedLang: String?,
    score: String,
    lang: String,
    createdBy: CommentUserState,
    status: String,
    val businessCode: String
) : CommentItem(
    id,
    content,
    upCount,
    downCount,
    voted,
    replyCount,
    tipCount,
    isTipped,
    createdAt,
    detectedLang,
    score,
    lang,
    createdBy,
    status
) {

    /** The coin the comment belongs to: its business code. */
    val extra: String
        get() = businessCode


    companion object

    /**
     * Both holders start as empty strings. They are private, so changeRate and draft2 are the only
     * way to read or write them.
     */
    private val draftState = mutableStateOf("")

    private val changeRateState = mutableStateOf("")

    /** The coin's change rate shown beside the comment; the view model refreshes it. */
    var changeRate: String
        get() = changeRateState.value
        set(value) {
            changeRateState.value = value
        }

    var draft2: String
        get() = draftState.value
        set(value) {
            draftState.value = value
        }

}
