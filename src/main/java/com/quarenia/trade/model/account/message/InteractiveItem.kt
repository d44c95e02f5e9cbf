/*
 * Models one interactive message that Gson fills from JSON, and works out from messageType which
 * comment text and status to show. The content and status helpers choose among content,
 * replyContent and the commentStatus, replyCommentStatus and rootCommentStatus fields, depending
 * on the type. The link checks first test rootCommentStatus, then defer to the per-type deleted or
 * disabled checks, and showReplyContent builds on isCommentDeleted. messageType is the only var,
 * so reassigning it changes every derived result.
 */
package com.quarenia.trade.model.account.message

import com.quarenia.trade.model.comment.CommentUser
import com.google.gson.annotations.SerializedName

/**
 * Each JSON key maps through SerializedName where it differs from the property name. Non-null
 * properties such as userInfo expect the key to be present.
 */
data class InteractiveItem(
    val business: String,
    @SerializedName("business_code") val businessCode: String,
    @SerializedName("business_id") val businessId: String,
    @SerializedName("comment_id") val commentId: Long,
    @SerializedName("comment_status") val commentStatus: String?,
    val content: String?,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("is_author") val isAuthor: Boolean,
    val lang: String,
    @SerializedName("message_id") val messageId: Long,
    @SerializedName("message_source") val messageSource: String,
    @SerializedName("message_type") var messageType: String,
    @SerializedName("read_status") val readStatus: String,
    @SerializedName("reply_comment_status") val replyCommentStatus: String?,
    @SerializedName("reply_content") val replyContent: String?,
    @SerializedName("root_comment_status") val rootCommentStatus: String?,
    @SerializedName("user_info") val userInfo: CommentUser,
    @SerializedName("msg_title") val msgTitle: String,
    val extra: Extra?
) {

    /**
     * Optional payload attached to a message; amount and price stay as strings, unparsed.
     */
    data class Extra(
        @SerializedName("asset_id")
        val assetId: Long,
        val asset: String,
        val amount: String,
        val price: String,
        @SerializedName("balance_transfer_id")
        val balanceTransferId: Long
    )

    /**
     * For AT, a null or empty replyCommentStatus means there is no reply, so content is used. For
     * example, AT with replyCommentStatus "" returns content. Unknown types return an empty
     * string, not null.
     */
    fun getCommentContent(): String? {
        return when (messageType) {
            MESSAGE_TYPE_COMMENT -> content
            MESSAGE_TYPE_REPLY -> replyContent
            MESSAGE_TYPE_AT -> if (replyCommentStatus.isNullOrEmpty()) content else replyContent
            else -> ""
        }
    }

    /**
     * Matches the exact, case-sensitive literal "DELETED" against the status field that fits the
     * type; UP, TIP, DOWN and unknown types are never deleted.
     */
    fun isCommentDeleted(): Boolean {
        return when (messageType) {
            MESSAGE_TYPE_COMMENT -> commentStatus == "DELETED"
            MESSAGE_TYPE_REPLY -> replyCommentStatus == "DELETED"
            MESSAGE_TYPE_AT -> if (replyCommentStatus.isNullOrEmpty()) {
                rootCommentStatus == "DELETED"
            } else {
                replyCommentStatus == "DELETED"
            }
            MESSAGE_TYPE_UP,
            MESSAGE_TYPE_TIP,
            MESSAGE_TYPE_DOWN -> false
            else -> false
        }
    }

    /**
     * Same selection as isCommentDeleted, but compared with "DISABLED".
     */
    fun isCommentDisabled(): Boolean {
        return when (messageType) {
            MESSAGE_TYPE_COMMENT -> commentStatus == "DISABLED"
            MESSAGE_TYPE_REPLY -> replyCommentStatus == "DISABLED"
            MESSAGE_TYPE_AT -> if (replyCommentStatus.isNullOrEmpty()) {
                rootCommentStatus == "DISABLED"
            } else {
                replyCommentStatus == "DISABLED"
            }
            MESSAGE_TYPE_UP,
            MESSAGE_TYPE_TIP,
            MESSAGE_TYPE_DOWN -> false
            else -> false
        }
    }

    fun getCommentPreContent(): String? {
        return when (messageType) {
            MESSAGE_TYPE_UP, MESSAGE_TYPE_TIP, MESSAGE_TYPE_DOWN -> {
                // This branch tests only for null, unlike the AT branch in getCommentContent, so a
                // replyCommentStatus of "" still selects replyContent.
                if (replyCommentStatus == null) content else replyContent
            }
            MESSAGE_TYPE_AT -> content
            MESSAGE_TYPE_REPLY -> content
            MESSAGE_TYPE_COMMENT -> content
            else -> {
                // Unknown types use replyContent only when it is non-empty, otherwise content.
                if (replyContent.isNullOrEmpty()) content else replyContent
            }
        }
    }

    /**
     * TIP falls to the else branch and returns false here, although getCommentPreContent groups it
     * with UP and DOWN.
     */
    fun isCommentPreDeleted(): Boolean {
        return when (messageType) {
            MESSAGE_TYPE_UP, MESSAGE_TYPE_DOWN -> {
                if (replyCommentStatus == null) {
                    commentStatus == "DELETED"
                } else {
                    replyCommentStatus == "DELETED"
                }
            }
            MESSAGE_TYPE_AT -> commentStatus == "DELETED"
            MESSAGE_TYPE_REPLY -> commentStatus == "DELETED"
            MESSAGE_TYPE_COMMENT -> false
            else -> false
        }
    }

    fun isCommentPreDisabled(): Boolean {
        return when (messageType) {
            MESSAGE_TYPE_UP, MESSAGE_TYPE_DOWN -> {
                if (replyCommentStatus == null) {
                    commentStatus == "DISABLED"
                } else {
                    replyCommentStatus == "DISABLED"
                }
            }
            MESSAGE_TYPE_AT -> commentStatus == "DISABLED"
            MESSAGE_TYPE_REPLY -> commentStatus == "DISABLED"
            MESSAGE_TYPE_COMMENT -> false
            else -> false
        }
    }

    /**
     * A deleted root marks the whole link deleted for every type, including TIP. Otherwise UP and
     * DOWN check the previous comment and the other known types check the comment itself.
     */
    fun isCommentLinkDeleted(): Boolean {
        if (rootCommentStatus == "DELETED") {
            return true
        }

        return when (messageType) {
            MESSAGE_TYPE_COMMENT -> isCommentDeleted()
            MESSAGE_TYPE_REPLY -> isCommentDeleted()
            MESSAGE_TYPE_AT -> isCommentDeleted()
            MESSAGE_TYPE_UP, MESSAGE_TYPE_DOWN -> isCommentPreDeleted()
            MESSAGE_TYPE_TIP -> false
            else -> false
        }
    }

    /**
     * Mirrors isCommentLinkDeleted, using the disabled checks.
     */
    fun isCommentLinkDisabled(): Boolean {
        if (rootCommentStatus == "DISABLED") {
            return true
        }

        return when (messageType) {
            MESSAGE_TYPE_COMMENT -> isCommentDisabled()
            MESSAGE_TYPE_REPLY -> isCommentDisabled()
            MESSAGE_TYPE_AT -> isCommentDisabled()
            MESSAGE_TYPE_UP, MESSAGE_TYPE_DOWN -> isCommentPreDisabled()
            MESSAGE_TYPE_TIP -> false
            else -> false
        }
    }

    /**
     * A deleted comment hides reply content even for REPLY, COMMENT or AT. UP, DOWN, TIP and
     * unknown types always return false.
     */
    fun showReplyContent(): Boolean {
        val deleted = isCommentDeleted()
        if (deleted) {
            return false
        }

        return messageType == MESSAGE_TYPE_REPLY
                || messageType == MESSAGE_TYPE_COMMENT
                || messageType == MESSAGE_TYPE_AT
    }

    /**
     * Values are compared to the server strings by exact string equality.
     */
    companion object {
        const val READ_STATUS_READ = "READ"
        const val READ_STATUS_UNREAD = "UNREAD"

        const val MESSAGE_TYPE_COMMENT = "COMMENT"
        const val MESSAGE_TYPE_REPLY = "REPLY"
        const val MESSAGE_TYPE_AT = "AT"
        const val MESSAGE_TYPE_UP = "UP"
        const val MESSAGE_TYPE_DOWN = "DOWN"
        const val MESSAGE_TYPE_TIP = "TIP"

        const val MESSAGE_SOURCE_SELF = "SELF"
        const val MESSAGE_SOURCE_OTHERS = "OTHERS"
    }
}
