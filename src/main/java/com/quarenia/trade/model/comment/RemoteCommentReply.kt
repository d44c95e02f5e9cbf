/*
 * Holds one comment reply as Gson decodes it, with @SerializedName mapping the snake_case JSON
 * keys onto these fields. toCommentReplyState then turns a decoded reply into the screen's
 * CommentReplyState, and the caller supplies the display time.
 */
package com.quarenia.trade.model.comment

import com.quarenia.trade.modules.comment.detail.state.CommentReplyState
import com.quarenia.trade.utils.extensions.unescapeHtml
import com.google.gson.annotations.SerializedName

/**
 * Only detectedLang is declared nullable. voted arrives as an Int under the key is_voted, while
 * isTipped is a Boolean.
 */
data class RemoteCommentReply(
    val id: Long,
    val content: String,
    @SerializedName("at_users")
    val atUsers: List<CommentUser>,
    @SerializedName("up_count")
    val upCount: Int,
    @SerializedName("down_count")
    val downCount: Int,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("reply_count")
    val replyCount: Int,
    @SerializedName("root_id")
    val rootId: Long,
    @SerializedName("parent_id")
    val parentId: Long,
    @SerializedName("is_voted")
    val voted: Int,
    @SerializedName("tip_user_count")
    val tipUserCount: Int,
    @SerializedName("is_tipped")
    val isTipped: Boolean,
    val score: String,
    @SerializedName("detected_lang")
    val detectedLang: String?,
    val status: String,
    @SerializedName("created_by")
    val createdBy: CommentUser,
    @SerializedName("parent_user")
    val parentUser: CommentUser,
) {
    /**
     * Most fields are copied straight across. createdBy is converted with toState(), but
     * parentUser is passed on as the CommentUser it already is. The raw createdAt value is kept as
     * createdAtTimestamp next to the caller's formattedTime, so the state holds both the number
     * and its display text.
     */
    fun toCommentReplyState(formattedTime: String): CommentReplyState {
        // Content is HTML-unescaped here, so the state holds display text. Unescaping again
        // downstream would decode sequences like "&amp;lt;" a second time.
        return CommentReplyState(
            id = id,
            content = content.unescapeHtml(),
            upCount = upCount,
            downCount = downCount,
            replyCount = replyCount,
            voted = voted,
            tipUserCount = tipUserCount,
            isTipped = isTipped,
            createdAtTimestamp = createdAt,
            score = score,
            formattedTime = formattedTime,
            detectedLang = detectedLang,
            status = status,
            rootId = rootId,
            parentId = parentId,
            createdBy = createdBy.toState(),
            parentUser = parentUser,
        )
    }
}
