/*
 * Renders a key-account conversation from the view model's title, pinned-message and user-id flows
 * and its message list, and passes every user action to the caller's callbacks. The list runs in
 * reverse layout over a reversed view of the messages, so the newest sits at the bottom. An effect
 * calls onLoadMore when the oldest loaded message becomes visible and no load is running. The
 * menu's notification switch flips its local state at once and asks the caller to confirm, undoing
 * the change with a toast when the caller reports a failure. Each message row picks a text bubble,
 * image or video cell from the item's type.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.keyaccount.KaChatMessageItem
import com.quarenia.trade.model.keyaccount.PinnedMessageUiModel
import com.quarenia.trade.modules.keyaccount.KaChatBottomInput
import com.quarenia.trade.modules.keyaccount.KaMenuItem
import com.quarenia.trade.modules.keyaccount.KaMenuPopup
import com.quarenia.trade.modules.keyaccount.KaUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.AvatarImage
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.CommonSwitch
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * The key-account chat: the title bar (tapping the title opens the customer's detail for a
 * manager, the nickname editor otherwise), the pinned message banner, the message list with the
 * newest at the bottom (reaching the top loads older messages), and the rich-text input. The menu
 * holds the switch for message notices.
 */
@Composable
fun KaChatScreen(
    viewModel: KaChatViewModel,
    onBackClick: () -> Unit,
    onSendClick: () -> Unit,
    onMediaPickerClick: () -> Unit,
    onLoadMore: () -> Unit,
    onImageClick: (url: String, width: Int, height: Int) -> Unit,
    onVideoClick: (url: String) -> Unit,
    onKeyAccountTitleClick: () -> Unit,
    onManagerTitleClick: () -> Unit,
    onPinnedBannerClick: (PinnedMessageUiModel) -> Unit,
    isBigCustomerReceive: Boolean,
    onConfirmNoticeRequested: (Boolean, () -> Unit, (String) -> Unit) -> Unit,
) {
    // collectAsState subscribes to each flow, so a new title, pinned message or user id recomposes
    // the screen.
    val title by viewModel.titleFlow.collectAsState()
    val pinned by viewModel.pinnedFlow.collectAsState()
    val selfId by viewModel.imUserIdFlow.collectAsState()
    // messages is read directly rather than collected; the list and the load-more check both work
    // from its current size.
    val messages = viewModel.messages
    val listState = rememberLazyListState()
    // The menu's visibility lives only in this composition and starts hidden each time the screen
    // enters composition.
    var menuVisible by remember { mutableStateOf(false) }
    // remember with no key reads isBigCustomerReceive only once, so later values of the parameter
    // do not reset the switch.
    var noticeChecked by remember { mutableStateOf(isBigCustomerReceive) }

    // The list shows the newest message first at the bottom (reverseLayout), so the last visible
    // index reaching the end of the list means the oldest loaded message is on screen.
    val reachedOldest = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == messages.size - 1
    // Keying on both values reruns the check after a page arrives: if the oldest message is still
    // visible then, another page is requested, until reachedStart is set.
    LaunchedEffect(reachedOldest, messages.size) {
        // The guards skip the request on an empty list, while a load runs, or once the start of
        // the history is reached. Example: with 20 messages and the last visible index at 19,
        // nothing loading and reachedStart false, onLoadMore is called.
        if (reachedOldest && messages.isNotEmpty() && !viewModel.isLoading && !viewModel.reachedStart) onLoadMore()
    }

    // imePadding shrinks the column when the keyboard opens, so the input stays above the keyboard
    // and the list gives up the height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding()
            .imePadding()
    ) {
        // The Box groups the action bar with the menu popup, which is composed only while
        // menuVisible is true.
        Box {
            CommonActionBar(
                onBackClick = onBackClick,
                endIcons = listOf(
                    ActionBarEndIcon(iconRes = R.drawable.ic_uniform_stroke_more_s24, onClick = { menuVisible = true })
                ),
            ) {
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.clickable {
                        // The title tap is routed by isManagerRole: a manager gets
                        // onKeyAccountTitleClick, and any other user gets onManagerTitleClick.
                        if (viewModel.isManagerRole) onKeyAccountTitleClick() else onManagerTitleClick()
                    },
                )
            }
            if (menuVisible) {
                KaMenuPopup(onDismiss = { menuVisible = false }) {
                    // The switch is passed as the trailing lambda, so onClick stays null and the
                    // row itself is not clickable.
                    KaMenuItem(title = stringResource(R.string.app_notification)) {
                        // The switch shows the new value before the caller answers, which is why
                        // the success callback has nothing to do.
                        CommonSwitch(
                            checked = noticeChecked,
                            onCheckedChange = { checked ->
                                noticeChecked = checked
                                onConfirmNoticeRequested(
                                    checked,
                                    {},
                                    { message ->
                                        noticeChecked = !checked
                                        // On failure the switch returns to the value it had before
                                        // the tap, and the caller's message is shown as a toast.
                                        ToastUtils.showToast(message)
                                    },
                                )
                            },
                        )
                    }
                }
            }
        }
        // With no pinned message the banner is left out, and the list below takes its height.
        pinned?.let { banner ->
            Text(
                text = banner.bannerText,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
                    .clickable { onPinnedBannerClick(banner) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            )
        }
        // weight(1f) gives the list all the height left between the banner and the input.
        LazyColumn(
            state = listState,
            reverseLayout = true,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // reverseLayout puts index 0 at the bottom, so the newest message is read first.
            itemsIndexed(
                items = messages.asReversed(),
                key = { _, item -> item.messageId ?: item.hashCode() },
            ) { _, item ->
                KaChatMessageRow(
                    item = item,
                    isSelf = item.senderId.isNotEmpty() && item.senderId == selfId,
                    onImageClick = onImageClick,
                    onVideoClick = onVideoClick,
                )
            }
        }
        // chatHelper is handed to the input as its state, and the send and expand actions go to
        // the caller's callbacks.
        KaChatBottomInput(
            inputState = viewModel.chatHelper,
            onSend = onSendClick,
            onExpand = onMediaPickerClick,
        )
    }
}

/** One row: the avatar beside the bubble, on the right for the user's own messages. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun KaChatMessageRow(
    item: KaChatMessageItem,
    isSelf: Boolean,
    onImageClick: (String, Int, Int) -> Unit,
    onVideoClick: (String) -> Unit,
) {
    // Own rows are pushed to the end and others to the start; the avatar is placed after or before
    // the content to match.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = if (isSelf) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // An avatar is drawn only when the sender has one; without it the content sits against the
        // row's padding.
        if (!isSelf && item.senderAvatar.isNotEmpty()) {
            AvatarImage(item.senderAvatar, 32.dp, Modifier.padding(end = 8.dp))
        }
        // The bubble caps the width at 260dp and lightly tints own messages with the primary
        // colour; only text messages and the unsupported fallback use it.
        val bubble = Modifier
            .widthIn(max = 260.dp)
            .background(
                if (isSelf) AppTheme.colors.primary.copy(alpha = 0.12f) else AppTheme.colors.surface,
                RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
        // Send and receive variants of each type render alike, because isSelf, not the item type,
        // decides side and tint. Images show the thumbnail, or the full image when the thumbnail
        // is empty, and a tap passes the full url with its width and height. Videos show only the
        // thumbnail and pass the video url. System messages span the width without a bubble, and
        // any other type shows the unsupported text inside one.
        when (item) {
            is KaChatMessageItem.SendTextMessageItem -> KaChatText(item.message, isSelf, bubble)
            is KaChatMessageItem.ReceiveTextMessageItem -> KaChatText(item.message, isSelf, bubble)
            is KaChatMessageItem.ManagerWelcomeMessageItem -> KaChatText(item.greeting, isSelf, bubble)
            is KaChatMessageItem.SystemTextInfoMessageItem -> Text(
                text = item.displayMessage.orEmpty(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
                modifier = Modifier.fillMaxWidth(),
            )
            is KaChatMessageItem.SendImageMessageItem -> GlideImage(
                model = item.thumbnailUrl.ifEmpty { item.imageUrl },
                contentDescription = null,
                modifier = Modifier
                    .size(160.dp)
                    .clickable { onImageClick(item.imageUrl, item.width, item.height) },
            )
            is KaChatMessageItem.ReceiveImageMessageItem -> GlideImage(
                model = item.thumbnailUrl.ifEmpty { item.imageUrl },
                contentDescription = null,
                modifier = Modifier
                    .size(160.dp)
                    .clickable { onImageClick(item.imageUrl, item.width, item.height) },
            )
            is KaChatMessageItem.SendVideoMessageItem -> GlideImage(
                model = item.thumbnailUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(160.dp)
                    .clickable { onVideoClick(item.videoUrl) },
            )
            is KaChatMessageItem.ReceiveVideoMessageItem -> GlideImage(
                model = item.thumbnailUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(160.dp)
                    .clickable { onVideoClick(item.videoUrl) },
            )
            else -> Text(
                text = stringResource(R.string.message_unsupported_preview),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodySmall,
                modifier = bubble,
            )
        }
        // This is the mirror of the check before the content, so an own message gets its avatar at
        // the end of the row.
        if (isSelf && item.senderAvatar.isNotEmpty()) {
            AvatarImage(item.senderAvatar, 32.dp, Modifier.padding(start = 8.dp))
        }
    }
}

/**
 * This is shared by the send, receive and welcome text kinds, so all three annotate and style
 * their text the same way.
 */
@Composable
private fun KaChatText(text: String, isSelf: Boolean, modifier: Modifier) {
    // Others' messages are annotated with isDetailSender true and own messages with false, through
    // KaUtils.rememberKaMessageAnnotated.
    Text(
        text = KaUtils.rememberKaMessageAnnotated(text, isDetailSender = !isSelf),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body,
        modifier = modifier,
    )
}
