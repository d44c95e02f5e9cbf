package com.quarenia.trade.modules.quotation.comment

import androidx.compose.runtime.mutableStateOf
import com.quarenia.trade.model.comment.CommentUserState
import com.quarenia.trade.modules.comment.primary.state.CommentItem

/**
 * extra is passed through to the detail screen and the comment actions.
 */
class QuotationCommentItem(
    id: Long,
    content: String,
    upCount: Int,
    downCount: Int,
    replyCount: Int,
    tipCount: Int,
    voted: Int,
    isTipped: Boolean,
    createdAt: Long,
    detectedLang: String?,
    lang: String,
    createdBy: String,
    createdByState: CommentUserState,
    draft: String,
    val extra: String
) : CommentItem(
    id,
    content,
    upCount,
    downCount,
    replyCount,
    tipCount,
    voted,
    isTipped,
    createdAt,
    detectedLang,
    lang,
    createdBy,
    createdByState,
    draft
) {

    companion object

    /**
     * Compose state, so writes to draft2 recompose readers; it always starts empty, not from the
     * constructor's draft.
     */
    private val draftState = mutableStateOf("")

    var draft2: String
        get() = draftState.value
        set(value) {
            draftState.value = value
        }

}
