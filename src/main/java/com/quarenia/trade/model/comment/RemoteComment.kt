/*
 * Describes one comment as Gson maps it: text, mentioned users, vote, reply and tip counts,
 * author, and thread links through rootId plus nullable parentId and parentUser. Fields without
 * SerializedName use their property names as JSON keys.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without its constructor, so the highlighted default is skipped, yet a
 * missing key still leaves the primitive false.
 */
data class RemoteComment(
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
    val parentId: Long?,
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
    val parentUser: CommentUser?,
    val highlighted: Boolean = false,
    @SerializedName("business_code")
    val businessCode: String
)
