/*
 * Turns an instant message into a pinned-message UI model, picking the pinned type from the
 * message's numeric content type. Text messages pass through as they are. Image and video messages
 * are parsed from the message content and shown with a localized preview label. Any type other
 * than 1, 2 or 3 yields null.
 */
package com.quarenia.trade.model.keyaccount

import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.p2p.P2pChatImageContent
import com.quarenia.trade.model.p2p.P2pChatVideoContent
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.StringResources

fun pinnedMessageFromImMessage(message: ImMessage): PinnedMessageUiModel? {
    return when (message.contentType) {
        // For text, the raw content fills both text arguments, with no image URL, zero dimensions
        // and no video URL.
        1 -> PinnedMessageUiModel(
            PinnedType.TEXT,
            message.seq,
            message.content,
            message.content,
            null,
            0,
            0,
            null,
        )

        2 -> {
            // A null pic returns null from the whole function, so no image entry is built without
            // a picture object.
            val image = P2pChatImageContent.fromJson(message.content).pic ?: return null
            PinnedMessageUiModel(
                PinnedType.IMAGE,
                message.seq,
                StringResources.getString(R.string.message_preview_image),
                null,
                image.url,
                image.width,
                image.height,
                null,
            )
        }

        3 -> {
            // A null vid returns null here too, and video entries carry only the video URL and
            // zero dimensions.
            val video = P2pChatVideoContent.fromJson(message.content).vid ?: return null
            PinnedMessageUiModel(
                PinnedType.VIDEO,
                message.seq,
                StringResources.getString(R.string.message_preview_video),
                null,
                null,
                0,
                0,
                video.url,
            )
        }

        else -> null
    }
}
