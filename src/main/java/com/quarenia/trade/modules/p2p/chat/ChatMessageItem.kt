/*
 * Turns raw instant-messaging records into typed chat list items, one subclass per kind of bubble
 * the chat screen can show. The single entry point, fromMessage, dispatches on the record's
 * content type. System text (1001) and order cards (1002) are built the same way whatever the
 * sender. Every other type is split by comparing the sender id with the current user, giving Send
 * or Receive variants. Anything that cannot be parsed into a visible item, or whose type is not
 * handled, becomes a HiddenMessageItem, so callers always get a non-null item and never need a
 * separate filter step.
 */
package com.quarenia.trade.modules.p2p.chat

import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.p2p.P2pChatImageContent
import com.quarenia.trade.model.p2p.P2pChatOrderCardContent
import com.quarenia.trade.model.p2p.P2pChatTextInfoMessage
import com.quarenia.trade.model.p2p.P2pChatVideoContent
import com.quarenia.trade.utils.extensions.GsonHolder

/**
 * Every item exposes seq, clientMsgId and sendTime, so a list can be ordered and matched back to
 * its source message without knowing the concrete subclass.
 */
sealed class ChatMessageItem {
    /**
     * Declared var in every subclass, so an item created before the server assigns a sequence (seq
     * still null) can be given one later in place.
     */
    abstract var seq: Long?
    abstract val clientMsgId: String?
    abstract val sendTime: Long

    /**
     * Declared in the class body, not in any data-class constructor, so it is left out of equals,
     * hashCode and copy; two items differing only in selection compare equal, and copy resets it
     * to false.
     */
    var selected = false

    companion object {
        /**
         * Branch order matters: 1001 and 1002 are tested before the sender check, so those types
         * never reach the Send/Receive split. The result type is the common supertype, and no
         * branch returns null. Gson parse failures are not caught here, so a malformed content
         * string propagates to the caller.
         */
        fun fromMessage(message: ImMessage, userId: String, parser: P2pChatTextInfoParser) =
            when (message.contentType) {
                // text info message
                1001 -> {
                    // The content field holds JSON; for system text it is decoded into a
                    // structured info message before the parser turns it into display data.
                    val textInfo = GsonHolder.getGson()
                        .fromJson(message.content, P2pChatTextInfoMessage::class.java)
                    // PAID_CERT messages carry a text plus a list of image URLs; every other
                    // messageEnum is treated as text with a warning flag.
                    if (textInfo.messageEnum == "PAID_CERT") {
                        // If the parser returns null, the message becomes hidden rather than an
                        // empty certificate bubble. The pair's first element becomes the text and
                        // the second the image URL list. Note that CertMessageItem takes sendTime
                        // first and seq third, unlike its siblings.
                        parser.parseListInfo(textInfo)?.let { listInfo ->
                            CertMessageItem(
                                message.sendTime,
                                message.clientMsgId,
                                message.seq,
                                listInfo.first,
                                listInfo.second
                            )
                        } ?: HiddenMessageItem(message.seq, message.clientMsgId, message.sendTime)
                    } else {
                        // The parser's pair supplies the text as first and the warning flag as
                        // second. A null result hides the message.
                        parser.parseBooleanInfo(textInfo)?.let { booleanInfo ->
                            TextInfoMessageItem(
                                message.seq,
                                message.clientMsgId,
                                message.sendTime,
                                booleanInfo.first,
                                booleanInfo.second
                            )
                        } ?: HiddenMessageItem(message.seq, message.clientMsgId, message.sendTime)
                    }
                }
                // order card message
                1002 -> {
                    // Order card content is decoded once; the amounts and buyer flag are then
                    // resolved relative to the current user, so the same card renders differently
                    // for each side.
                    val orderContent = GsonHolder.getGson()
                        .fromJson(message.content, P2pChatOrderCardContent::class.java)
                    // Each call returns a pair whose first element is used as the amount and whose
                    // second element as the unit, for payment and receipt respectively.
                    val paymentAmount = orderContent.getPayment(userId)
                    val receiveAmount = orderContent.getReceive(userId)
                    // Order cards are never hidden. Unlike the other JSON-backed branches, no
                    // field here is null-checked before the item is built.
                    OrderCardMessageItem(
                        message.seq,
                        message.clientMsgId,
                        message.sendTime,
                        orderContent.orderId,
                        orderContent.isBuyer(userId),
                        paymentAmount.first,
                        paymentAmount.second,
                        receiveAmount.first,
                        receiveAmount.second
                    )
                }
                else -> {
                    // Messages from the current user become Send variants, which carry a mutable
                    // status; messages from anyone else become Receive variants, which have none.
                    if (message.sendId == userId) {
                        when (message.contentType) {
                            // text
                            1 -> {
                                // Text sent by the user is placed directly from the raw content
                                // string, and its status starts at 4, the same starting value used
                                // for sent images and videos.
                                SendTextMessageItem(
                                    message.seq,
                                    message.clientMsgId,
                                    message.sendTime,
                                    message.content,
                                    4
                                )
                            }
                            // picture
                            2 -> {
                                // The picture is parsed from JSON; a missing pic object yields a
                                // hidden item instead of an image bubble with no source.
                                val chatImage = P2pChatImageContent.fromJson(message.content)
                                chatImage.pic?.let { pic ->
                                    SendImgMessageItem(
                                        message.seq,
                                        message.clientMsgId,
                                        message.sendTime,
                                        pic.url,
                                        pic.smallThumbnailUrl,
                                        pic.width,
                                        pic.height,
                                        4
                                    )
                                } ?: HiddenMessageItem(
                                    message.seq,
                                    message.clientMsgId,
                                    message.sendTime
                                )
                            }
                            // video
                            3 -> {
                                // Same rule as pictures: a video payload without a vid object is
                                // hidden.
                                val chatVideo = P2pChatVideoContent.fromJson(message.content)
                                chatVideo.vid?.let { video ->
                                    SendVideoMessageItem(
                                        message.seq,
                                        message.clientMsgId,
                                        message.sendTime,
                                        video.url,
                                        video.smallThumbnailUrl,
                                        4
                                    )
                                } ?: HiddenMessageItem(
                                    message.seq,
                                    message.clientMsgId,
                                    message.sendTime
                                )
                            }
                            // merchant message
                            1003 -> {
                                // Type 1003 is only reachable from this inner switch, because the
                                // outer switch handles 1001 and 1002 alone. The raw content is
                                // kept as the message text.
                                MerchantSendMessageItem(
                                    message.seq,
                                    message.clientMsgId,
                                    message.sendTime,
                                    message.content
                                )
                            }
                            else -> {
                                // Unknown content types from the current user are hidden rather
                                // than rejected, so new server-side types do not break the list.
                                HiddenMessageItem(message.seq, message.clientMsgId, message.sendTime)
                            }
                        }
                    } else {
                        // Mirrors the sending branch for content types 1, 2, 3 and 1003, but
                        // builds Receive variants without a status argument.
                        when (message.contentType) {
                            // text
                            1 -> {
                                // Received text, like sent text, uses the raw content without any
                                // JSON decoding.
                                ReceiveTextMessageItem(
                                    message.seq,
                                    message.clientMsgId,
                                    message.sendTime,
                                    message.content
                                )
                            }
                            // picture
                            2 -> {
                                // A received image without a pic object is hidden, exactly as on
                                // the sending side.
                                val chatImage = P2pChatImageContent.fromJson(message.content)
                                chatImage.pic?.let { pic ->
                                    ReceiveImgMessageItem(
                                        message.seq,
                                        message.clientMsgId,
                                        message.sendTime,
                                        pic.url,
                                        pic.smallThumbnailUrl,
                                        pic.width,
                                        pic.height
                                    )
                                } ?: HiddenMessageItem(
                                    message.seq,
                                    message.clientMsgId,
                                    message.sendTime
                                )
                            }
                            // video
                            3 -> {
                                val chatVideo = P2pChatVideoContent.fromJson(message.content)
                                chatVideo.vid?.let { video ->
                                    ReceiveVideoMessageItem(
                                        message.seq,
                                        message.clientMsgId,
                                        message.sendTime,
                                        video.url,
                                        video.smallThumbnailUrl
                                    )
                                } ?: HiddenMessageItem(
                                    message.seq,
                                    message.clientMsgId,
                                    message.sendTime
                                )
                            }
                            // merchant message
                            1003 -> {
                                MerchantReceiveMessageItem(
                                    message.seq,
                                    message.clientMsgId,
                                    message.sendTime,
                                    message.content
                                )
                            }
                            else -> {
                                // Unknown types from other users are hidden, matching the sender
                                // branch.
                                HiddenMessageItem(message.seq, message.clientMsgId, message.sendTime)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Carries only the three common fields, so a hidden message still keeps its position and
     * identity in the list.
     */
    data class HiddenMessageItem(
        override var seq: Long?,
        override val clientMsgId: String?,
        override val sendTime: Long
    ) : ChatMessageItem()

    /**
     * Built from non-certificate system text; isWarning comes from the parser's boolean result.
     */
    data class TextInfoMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        val message: String,
        val isWarning: Boolean
    ) : ChatMessageItem()

    /**
     * Its constructor order (sendTime, clientMsgId, seq) differs from the other subclasses, so
     * positional calls must follow this order.
     */
    data class CertMessageItem(
        override val sendTime: Long,
        override val clientMsgId: String?,
        override var seq: Long?,
        val message: String,
        val imageUrls: List<String>
    ) : ChatMessageItem()

    /**
     * Status is a var so the item can be updated in place after creation; fromMessage always
     * starts it at 4.
     */
    data class SendTextMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        val message: String,
        var status: Int
    ) : ChatMessageItem()

    /**
     * 商户发出的内容
     */
    data class MerchantSendMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        val message: String
    ) : ChatMessageItem()

    /**
     * 商户接收到的内容
     */
    data class MerchantReceiveMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        val message: String
    ) : ChatMessageItem()

    data class ReceiveTextMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        val message: String
    ) : ChatMessageItem()

    /**
     * The URLs and status are vars, so a sent image item can have its sources and status replaced
     * after creation; the width and height are fixed.
     */
    data class SendImgMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        var imageUrl: String,
        var thumbnailUrl: String,
        val width: Int,
        val height: Int,
        var status: Int
    ) : ChatMessageItem()

    data class ReceiveImgMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        val imageUrl: String,
        val thumbnailUrl: String,
        val width: Int,
        val height: Int
    ) : ChatMessageItem()

    /**
     * Like the sent image item, its URLs and status are mutable, but it holds no dimensions.
     */
    data class SendVideoMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        var videoUrl: String,
        var thumbnailUrl: String,
        var status: Int
    ) : ChatMessageItem()

    data class ReceiveVideoMessageItem(
        override var seq: Long?,
        override val clientMsgId: String,
        override val sendTime: Long,
        val videoUrl: String,
        val thumbnailUrl: String
    ) : ChatMessageItem()

    /**
     * The amount and unit strings come from the pairs resolved for the current user, and isBuyer
     * is computed for that same user.
     */
    data class OrderCardMessageItem(
        override var seq: Long?,
        override val clientMsgId: String?,
        override val sendTime: Long,
        val orderId: String,
        val isBuyer: Boolean,
        val paymentAmount: String,
        val paymentUnit: String,
        val receiveAmount: String,
        val receiveUnit: String
    ) : ChatMessageItem()
}
