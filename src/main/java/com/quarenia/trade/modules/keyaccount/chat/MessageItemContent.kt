/*
 * Renders one chat message by index inside a lazy list, choosing the composable that matches the
 * message's subtype. The callback factories onItemClick and onMessageClick are called once per
 * rendered item to build lambdas bound to that message. Received text, image and video messages
 * can also get a refresh action, which isClickable turns on or off. Every message except the
 * manager welcome gets a top gap that depends on whether it shows an avatar.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.k2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.trade.model.keyaccount.KaChatMessageItem
import kotlin.jvm.functions.n

class MessageItemContent(
    private val messages: List<KaChatMessageItem>,
    private val onItemClick: (KaChatMessageItem) -> () -> Unit,
    private val onMessageClick: (String) -> () -> Unit,
    private val onImageClick: n,
    private val onVideoClick: (String) -> Unit,
    private val isClickable: Boolean,
    private val clickAction: () -> Unit,
    private val tooltipWidth: k2,
) {
    /**
     * i must be a valid index into messages, or messages[i] throws IndexOutOfBoundsException.
     */
    @Composable
    fun LazyItemScope.renderItem(i: Int) {
        val item = messages[i]
        // An item with isShowAvatar true gets a 24.dp top gap, and any other item gets 8.dp.
        val avatarTopPadding = Modifier.padding(top = if (item.isShowAvatar) 24.dp else 8.dp)

        when (item) {
            is KaChatMessageItem.SystemTextInfoMessageItem -> {
                SystemTextInfoMessage(item = item, modifier = avatarTopPadding)
            }
            is KaChatMessageItem.ReceiveTextMessageItem -> {
                // The three received variants, text, image and video, are the only ones given
                // onRefreshClick.
                ReceiveTextMessage(
                    item = item,
                    modifier = avatarTopPadding,
                    onRefreshClick = if (isClickable) clickAction else null,
                    onAvatarClick = onItemClick(item),
                    onCopy = onMessageClick(item.message),
                    tooltipWidth = getTooltipWidth(tooltipWidth),
                )
            }
            is KaChatMessageItem.SendTextMessageItem -> {
                // Sent messages get avatar and copy actions but no refresh action.
                SendTextMessage(
                    item = item,
                    modifier = avatarTopPadding,
                    onAvatarClick = onItemClick(item),
                    onCopy = onMessageClick(item.message),
                    tooltipWidth = getTooltipWidth(tooltipWidth),
                )
            }
            is KaChatMessageItem.ReceiveImageMessageItem -> {
                ReceiveImageMessage(
                    item = item,
                    onImageClick = onImageClick,
                    modifier = avatarTopPadding,
                    onRefreshClick = if (isClickable) clickAction else null,
                    onAvatarClick = onItemClick(item),
                    tooltipWidth = getTooltipWidth(tooltipWidth),
                )
            }
            is KaChatMessageItem.SendImageMessageItem -> {
                SendImageMessage(
                    item = item,
                    onImageClick = onImageClick,
                    modifier = avatarTopPadding,
                    onAvatarClick = onItemClick(item),
                    tooltipWidth = getTooltipWidth(tooltipWidth),
                )
            }
            is KaChatMessageItem.ReceiveVideoMessageItem -> {
                ReceiveVideoMessage(
                    item = item,
                    onVideoClick = onVideoClick,
                    modifier = avatarTopPadding,
                    onRefreshClick = if (isClickable) clickAction else null,
                    onAvatarClick = onItemClick(item),
                    tooltipWidth = getTooltipWidth(tooltipWidth),
                )
            }
            is KaChatMessageItem.SendVideoMessageItem -> {
                SendVideoMessage(
                    item = item,
                    onVideoClick = onVideoClick,
                    modifier = avatarTopPadding,
                    onAvatarClick = onItemClick(item),
                    tooltipWidth = getTooltipWidth(tooltipWidth),
                )
            }
            is KaChatMessageItem.ManagerWelcomeMessageItem -> {
                // Ignores isShowAvatar and always uses a fixed 24.dp top gap, with no callbacks.
                ManagerWelcomeMessage(
                    item = item,
                    modifier = Modifier.padding(top = 24.dp),
                )
            }
            is KaChatMessageItem.UnsupportedMessageItem -> {
                // Gets the same avatar-dependent gap as the other messages but no click callbacks.
                UnsupportedMessage(
                    item = item,
                    modifier = avatarTopPadding,
                )
            }
        }
    }
}
