/*
 * Turns raw ImMessage records into the typed rows of a key-account chat, with one sealed variant
 * per kind of row. fromImMessage first handles content type 2001 as a system info message filtered
 * by role. It then splits on whether the current user sent the message and on content types 1, 2
 * and 3 for text, image and video. Any other type becomes UnsupportedMessageItem, while
 * unparseable media or info content yields null so the caller can drop it. Sent variants add a
 * mutable delivery status and a peer-read flag that received variants lack.
 */
package com.quarenia.trade.model.keyaccount

import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.p2p.P2pChatImageContent
import com.quarenia.trade.model.p2p.P2pChatVideoContent

sealed class KaChatMessageItem {

    /**
     * Every subclass overrides messageId as a non-null String even though it is declared nullable
     * here.
     */
    abstract var seq: Long?
    abstract val messageId: String?
    var isShowTime: Boolean = false

    /**
     * System, unsupported and welcome items have no real sender and set these three to empty
     * strings.
     */
    abstract val senderId: String
    abstract val senderName: String
    abstract val senderAvatar: String
    abstract var sendTime: Long
    /**
     * Like isShowTime, this lives outside the constructors, so copy() gives back true and equality
     * ignores it.
     */
    var isShowAvatar: Boolean = true

    // Text message - User sent
    data class SendTextMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        override val senderId: String,
        override val senderAvatar: String,
        override val senderName: String,
        val message: String,
        var status: Int = SEND_STATUS_PROCESSING,
        val isPeerRead: Boolean = false,
    ) : KaChatMessageItem()

    // Text message - User received
    data class ReceiveTextMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        override val senderId: String,
        override val senderAvatar: String,
        override val senderName: String,
        val message: String,
    ) : KaChatMessageItem()

    // System text info message
    data class SystemTextInfoMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        val messageEnum: String,
        val paramsForApi: String?,
        var displayMessage: String?,
    ) : KaChatMessageItem() {
        /**
         * Declared in the body, so equality compares only seq, messageId, sendTime, messageEnum,
         * paramsForApi and displayMessage.
         */
        override val senderId: String = ""
        override val senderAvatar: String = ""
        override val senderName: String = ""
    }

    /**
     * Fallback for content types other than 1, 2, 3 and 2001, keeping only the ordering and
     * identity fields.
     */
    data class UnsupportedMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
    ) : KaChatMessageItem() {
        override val senderId: String = ""
        override val senderAvatar: String = ""
        override val senderName: String = ""
    }

    // Image message - User sent
    data class SendImageMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        override val senderId: String,
        override val senderAvatar: String,
        override val senderName: String,
        val imageUrl: String,
        val thumbnailUrl: String,
        val width: Int,
        val height: Int,
        var status: Int = SEND_STATUS_PROCESSING,
        val isPeerRead: Boolean = false,
    ) : KaChatMessageItem()

    // Image message - User received
    data class ReceiveImageMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        override val senderId: String,
        override val senderAvatar: String,
        override val senderName: String,
        val imageUrl: String,
        val thumbnailUrl: String,
        val width: Int,
        val height: Int,
    ) : KaChatMessageItem()

    // Video message - User sent
    data class SendVideoMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        override val senderId: String,
        override val senderAvatar: String,
        override val senderName: String,
        var videoUrl: String,
        var thumbnailUrl: String,
        var status: Int = SEND_STATUS_PROCESSING,
        val isPeerRead: Boolean = false,
    ) : KaChatMessageItem()

    // Video message - User received
    data class ReceiveVideoMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        override val senderId: String,
        override val senderAvatar: String,
        override val senderName: String,
        val videoUrl: String,
        val thumbnailUrl: String,
    ) : KaChatMessageItem()

    /**
     * Only the six text, image and video variants are pinnable; system, unsupported and manager
     * welcome items return false.
     */
    fun isPinnable(): Boolean {
        return this is SendTextMessageItem ||
            this is ReceiveTextMessageItem ||
            this is SendImageMessageItem ||
            this is ReceiveImageMessageItem ||
            this is SendVideoMessageItem ||
            this is ReceiveVideoMessageItem
    }

    // Manager welcome message; only senderAvatar and greeting take part in equality
    data class ManagerWelcomeMessageItem(
        override val senderAvatar: String,
        val greeting: String = "",
    ) : KaChatMessageItem() {
        /**
         * The fixed id means every welcome item shares one messageId regardless of avatar or
         * greeting.
         */
        override val messageId: String = "manager_welcome"
        /**
         * Long.MIN_VALUE is below any real seq, so an ascending sort by seq puts this item first;
         * seq and sendTime are vars but sit outside equality, so changing them leaves equals
         * unchanged.
         */
        override var seq: Long? = Long.MIN_VALUE
        override var sendTime: Long = 0L
        override val senderId: String = ""
        override val senderName: String = ""
    }

    companion object {
        /**
         * Sent items built by the constructors default to PROCESSING, while those built from an
         * ImMessage in fromImMessage are set to ONLINE.
         */
        const val SEND_STATUS_PROCESSING = 1
        const val SEND_STATUS_FAILED = 2
        const val SEND_STATUS_SUCCESS = 3
        const val SEND_STATUS_ONLINE = 4

        /**
         * A null readStatus or a null result compares unequal to true, so either counts as unread.
         */
        private fun isReadByPeer(message: ImMessage): Boolean {
            return message.readStatus?.isReadByAny() == true
        }

        /**
         * getSenderInfo must return (avatar, name) in that order, since the result is destructured
         * as senderAvatar then senderName; role is used only to filter system info messages.
         */
        fun fromImMessage(
            message: ImMessage,
            currentUserId: String,
            getSenderInfo: (userId: String) -> Pair<String, String>,
            role: String,
        ): KaChatMessageItem? {
            // 2001: system text info message
            if (message.contentType == 2001) {
                // Content that does not parse as a KaTextInfoMessage drops the message entirely
                // rather than producing UnsupportedMessageItem.
                val info = KaTextInfoMessage.fromJson(message.content) ?: return null
                // Missing params or supportedRoles count as an empty list, which hides the message
                // for every role; for example, supportedRoles ["A"] with role "B" returns null.
                val supportedRoles = info.params?.supportedRoles ?: emptyList()
                if (!supportedRoles.contains(role)) return null
                // paramsForApi keeps the content's params with supportedRoles stripped out, and
                // displayMessage starts null and is a var so it can be filled in later.
                return SystemTextInfoMessageItem(
                    seq = message.seq,
                    messageId = message.clientMsgId,
                    sendTime = message.sendTime,
                    messageEnum = info.messageEnum,
                    paramsForApi = KaTextInfoMessage.paramsWithoutSupportedRolesFromContent(message.content),
                    displayMessage = null,
                )
            }
            // Ownership is decided only by comparing sendId with currentUserId.
            val isSelf = message.sendId == currentUserId
            // The lookup runs for every non-system message, including unsupported types whose
            // items never use the avatar or name.
            val (senderAvatar, senderName) = getSenderInfo(message.sendId)
            // Content types: 1 text, 2 image, 3 video
            return if (isSelf) {
                // Messages from the current user arrive here already delivered, so each sent
                // variant gets SEND_STATUS_ONLINE and a peer-read flag taken from readStatus.
                when (message.contentType) {
                    1 -> SendTextMessageItem(
                        seq = message.seq,
                        messageId = message.clientMsgId,
                        sendTime = message.sendTime,
                        senderId = message.sendId,
                        senderAvatar = senderAvatar,
                        senderName = senderName,
                        message = message.content,
                        status = SEND_STATUS_ONLINE,
                        isPeerRead = isReadByPeer(message),
                    )

                    2 -> {
                        // The small thumbnail URL becomes thumbnailUrl, and pic's width and height
                        // are copied so the row can size itself.
                        val imageContent = P2pChatImageContent.fromJson(message.content)
                        // Missing pic data returns null from fromImMessage, unlike an unknown
                        // content type, which still yields a placeholder item.
                        val pic = imageContent.pic ?: return null
                        SendImageMessageItem(
                            seq = message.seq,
                            messageId = message.clientMsgId,
                            sendTime = message.sendTime,
                            senderId = message.sendId,
                            senderAvatar = senderAvatar,
                            senderName = senderName,
                            imageUrl = pic.url,
                            width = pic.width,
                            height = pic.height,
                            thumbnailUrl = pic.smallThumbnailUrl,
                            status = SEND_STATUS_ONLINE,
                            isPeerRead = isReadByPeer(message),
                        )
                    }

                    3 -> {
                        val videoContent = P2pChatVideoContent.fromJson(message.content)
                        // A missing vid drops the message the same way a missing pic does for
                        // images.
                        val vid = videoContent.vid ?: return null
                        SendVideoMessageItem(
                            seq = message.seq,
                            messageId = message.clientMsgId,
                            sendTime = message.sendTime,
                            senderId = message.sendId,
                            senderAvatar = senderAvatar,
                            senderName = senderName,
                            videoUrl = vid.url,
                            thumbnailUrl = vid.smallThumbnailUrl,
                            status = SEND_STATUS_ONLINE,
                            isPeerRead = isReadByPeer(message),
                        )
                    }

                    else -> UnsupportedMessageItem(
                        seq = message.seq,
                        messageId = message.clientMsgId,
                        sendTime = message.sendTime,
                    )
                }
            } else {
                // Received variants carry no status or peer-read flag, since delivery state is
                // tracked only for the current user's messages.
                when (message.contentType) {
                    1 -> ReceiveTextMessageItem(
                        seq = message.seq,
                        messageId = message.clientMsgId,
                        sendTime = message.sendTime,
                        senderId = message.sendId,
                        senderAvatar = senderAvatar,
                        senderName = senderName,
                        message = message.content,
                    )

                    2 -> {
                        val imageContent = P2pChatImageContent.fromJson(message.content)
                        // Same null rule as the sent branch: image content without pic produces no
                        // item.
                        val pic = imageContent.pic ?: return null
                        ReceiveImageMessageItem(
                            seq = message.seq,
                            messageId = message.clientMsgId,
                            sendTime = message.sendTime,
                            senderId = message.sendId,
                            senderAvatar = senderAvatar,
                            senderName = senderName,
                            imageUrl = pic.url,
                            width = pic.width,
                            height = pic.height,
                            thumbnailUrl = pic.smallThumbnailUrl,
                        )
                    }

                    3 -> {
                        val videoContent = P2pChatVideoContent.fromJson(message.content)
                        // Video content without vid produces no item, mirroring the sent branch.
                        val vid = videoContent.vid ?: return null
                        ReceiveVideoMessageItem(
                            seq = message.seq,
                            messageId = message.clientMsgId,
                            sendTime = message.sendTime,
                            senderId = message.sendId,
                            senderAvatar = senderAvatar,
                            senderName = senderName,
                            videoUrl = vid.url,
                            thumbnailUrl = vid.smallThumbnailUrl,
                        )
                    }

                    else -> UnsupportedMessageItem(
                        seq = message.seq,
                        messageId = message.clientMsgId,
                        sendTime = message.sendTime,
                    )
                }
            }
        }
    }
}
