package com.quarenia.trade.modules.comment.detail.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.model.comment.CommentUserState

/**
 * One reply under a comment, as the detail screen shows it (built by
 * RemoteCommentReply.toCommentReplyState). Counts, vote and tip state are Compose state so a vote
 * or tip updates the row in place.
 */
class CommentReplyState(
    val id: Long,
    val content: String,
    upCount: Int,
    downCount: Int,
    replyCount: Int,
    voted: Int,
    tipUserCount: Int,
    isTipped: Boolean,
    val createdAtTimestamp: Long,
    val score: String,
    val formattedTime: String,
    val detectedLang: String?,
    val status: String,
    val rootId: Long,
    val parentId: Long,
    val createdBy: CommentUserState,
    val parentUser: CommentUser,
) {
    var upCount by mutableIntStateOf(upCount)
    var downCount by mutableIntStateOf(downCount)
    var replyCount by mutableIntStateOf(replyCount)
    var voted by mutableIntStateOf(voted)
    var tipUserCount by mutableIntStateOf(tipUserCount)
    var isTipped by mutableStateOf(isTipped)
    var isExpanded by mutableStateOf(false)

    /** The reply's author. */
    val author: CommentUserState get() = createdBy

    /** The language the reply was written in, as the server detected it ("" when unknown). */
    val lang: String get() = detectedLang.orEmpty()
}
