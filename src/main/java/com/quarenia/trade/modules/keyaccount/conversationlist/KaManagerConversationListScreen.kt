/*
 * Renders the key-account manager's conversation list: an action bar with an overflow menu, a
 * search bar with a toggleable tag filter row, and a pull-to-refresh list of pinned conversations
 * followed by normal ones, all read from the view model. Pending messages from PendingMessageStore
 * are reduced to the newest one per conversation, so a row can show that message's preview when it
 * is newer than the row's last message. Long-pressing a row opens a popup above it that pins or
 * unpins the conversation through callbacks into the view model. The menu holds a notification
 * switch that updates before the request and reverts on failure, a broadcast entry, and a greeting
 * editor that fetches the greeting first when the model has none cached. On entering composition
 * the screen asks the model to apply its filters.
 */
package com.quarenia.trade.modules.keyaccount.conversationlist

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.toAddressStyle
import com.quarenia.composeui.theme.toNameStyle
import com.quarenia.trade.datamanager.PendingMessageStore
import com.quarenia.trade.model.keyaccount.KaPendingMessage
import com.quarenia.trade.modules.keyaccount.KaMenuItem
import com.quarenia.trade.modules.keyaccount.KaMenuPopup
import com.quarenia.trade.modules.keyaccount.KaUtils
import com.quarenia.trade.modules.keyaccount.KaSearchBar
import com.quarenia.trade.modules.keyaccount.KaTagFilterRow
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.VipTagIcons
import com.quarenia.trade.utils.extensions.compose.rememberTextMeasureWidth
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.common.ActionBarItem
import com.quarenia.trade.widget.compose.common.AvatarImage
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.CommonSwitch
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * notificationEnabled only seeds the local switch state, because the remember below has no key, so
 * later changes to the argument do not reach the switch. onConversationClick receives the group id
 * first and the nickname second.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KaManagerConversationListScreen(
    model: KaManagerConversationListViewModel,
    notificationEnabled: Boolean,
    onBack: () -> Unit,
    onConversationClick: (String, String) -> Unit,
    onBroadcastClick: () -> Unit
) {
    val context = LocalContext.current
    // Collecting the store's flow as state recomposes the screen on every emission; only the map's
    // values, the pending messages themselves, are used below.
    val pendingMessages by PendingMessageStore.pendingMessagesFlow.collectAsState()
    // Latest pending message of each conversation
    val pendingPreview = remember(pendingMessages) {
        // groupBy then maxByOrNull keeps one newest message per group id. For example, messages at
        // createTime 100 and 250 in group A leave only the 250 one. The block reruns only when a
        // different map instance arrives, not on every recomposition.
        pendingMessages.values.groupBy { it.groupId }.mapValues { entry ->
            entry.value.maxByOrNull { it.createTime }
        }
    }

    var menuVisible by remember { mutableStateOf(false) }
    // Local copy of the switch state, so the toggle can flip at once and be set back if the
    // request fails.
    var notificationChecked by remember { mutableStateOf(notificationEnabled) }
    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the switch's result callbacks.
    val alreadyOpened = stringResource(R.string.already_opened)
    val alreadyClosed = stringResource(R.string.already_closed)

    // Keyed on Unit, so this runs when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        model.applyFilters()
    }

    // Closes the menu before anything else. A cached greeting opens the editor at once. Otherwise
    // the editor opens only after a successful fetch, and a failed fetch shows the returned
    // message as a toast.
    fun editGreeting() {
        menuVisible = false
        if (model.greeting != null) {
            showKaGreetingEditDialogPlaceholder(context, model)
        } else {
            model.fetchGreeting(
                { showKaGreetingEditDialogPlaceholder(context, model) },
                { message -> ToastUtils.showToast(message) }
            )
        }
    }

    // The outer Box lets the menu popup draw over the column instead of taking space in it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.pageBackground)
                .systemBarsPadding()
        ) {
            CommonActionBar(
                title = stringResource(R.string.key_account_conversation_list_title),
                onBackClick = onBack,
                endIcons = listOf(
                    ActionBarItem(
                        iconRes = R.drawable.ic_uniform_stroke_more_s24,
                        onClick = { menuVisible = true }
                    )
                )
            )

            // The query comes from the model's flow, so the search bar shows whatever the model
            // holds, not only what was typed here.
            val keyword by model.searchQueryFlow.collectAsState()
            // This local flag only shows or hides the tag filter row. It is lost when the screen
            // leaves composition.
            var searchExpanded by remember { mutableStateOf(false) }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                KaSearchBar(
                    query = keyword,
                    onQueryChanged = { keyword ->
                        model.setSearchQuery(keyword)
                    },
                    modifier = Modifier.weight(1f),
                )

                // Tapping flips the flag, and the toggle's arrow turns to match.
                KaFilterToggle(
                    checked = searchExpanded,
                    onClick = { searchExpanded = !searchExpanded }
                )
            }

            if (searchExpanded) {
                // Chips and the selected keys are read from the model on each recomposition. A tap
                // only forwards the tag to the model.
                KaTagFilterRow(
                    chips = model.tags,
                    selectedTagKeys = model.selectedTags,
                    onTagToggled = { tag ->
                        model.toggleTagFilter(tag)
                    }
                )
            }

            // The model's isLoading drives the refresh indicator, and a pull calls
            // fetchConversationList.
            PullToRefreshBox(
                isRefreshing = model.isLoading,
                onRefresh = { model.fetchConversationList() },
                modifier = Modifier.fillMaxSize()
            ) {
                // The empty view appears only when both filtered lists are empty. That covers a
                // search or tag filter that matches nothing as well as a list with no
                // conversations.
                if (model.filteredPinnedConversations.isEmpty() && model.filteredNormalConversations.isEmpty()) {
                    ListEmpty(
                        modifier = Modifier.fillMaxSize(),
                        text = stringResource(R.string.temporary_no_data)
                    )
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Pinned rows come first. Their pin callbacks and preview lookup are the
                        // same as for normal rows.
                        items(model.filteredPinnedConversations) { item ->
                            ConversationListItem(
                                item = item,
                                onClick = { onConversationClick(item.groupId, item.nickname) },
                                onPin = { groupId -> model.pinConversation(groupId) },
                                onUnpin = { groupId -> model.unpinConversation(groupId) },
                                previewText = pendingPreviewText(item, pendingPreview)
                            )
                        }
                        // The 8dp gap is added only when both sections have rows, so it never
                        // appears as a stray leading or trailing space.
                        if (model.filteredPinnedConversations.isNotEmpty() &&
                            model.filteredNormalConversations.isNotEmpty()
                        ) {
                            item {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(8.dp)
                                )
                            }
                        }
                        items(model.filteredNormalConversations) { item ->
                            ConversationListItem(
                                item = item,
                                onClick = { onConversationClick(item.groupId, item.nickname) },
                                onPin = { groupId -> model.pinConversation(groupId) },
                                onUnpin = { groupId -> model.unpinConversation(groupId) },
                                previewText = pendingPreviewText(item, pendingPreview)
                            )
                        }
                    }
                }
            }
        }

        if (menuVisible) {
            KaMenuPopup(onDismiss = { menuVisible = false }) {
                KaMenuItem(title = stringResource(R.string.app_notification)) {
                    // The switch flips before the request. On success the toast text depends on
                    // the new value. On failure the switch is set back to the opposite of the
                    // requested value and the returned message is shown.
                    CommonSwitch(
                        checked = notificationChecked,
                        onCheckedChange = { checked ->
                            notificationChecked = checked
                            model.toggleManagerReceiveBigCustomerMessageNotice(
                                checked,
                                { ToastUtils.showToast(if (checked) alreadyOpened else alreadyClosed) },
                                { message ->
                                    notificationChecked = !checked
                                    ToastUtils.showToast(message)
                                }
                            )
                        }
                    )
                }
                // The menu is hidden before the caller's broadcast action runs.
                KaMenuItem(
                    title = stringResource(R.string.broadcast),
                    onClick = {
                        menuVisible = false
                        onBroadcastClick()
                    }
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.textTertiary)
                    )
                }
                // Delegates to editGreeting, which also closes the menu.
                KaMenuItem(
                    title = stringResource(R.string.key_account_greeting),
                    onClick = { editGreeting() }
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.textTertiary)
                    )
                }
            }
        }
    }
}

// Preview text of a pending message that is newer than the conversation's last message
private fun pendingPreviewText(
    item: ConversationListUiItem,
    pendingPreview: Map<String, KaPendingMessage?>
): String? {
    // There is nothing to show when the group has no pending message.
    val message = pendingPreview[item.groupId] ?: return null
    // The pending message wins only when it is strictly newer. With pending time 200 and
    // latestMsgTime 150 its previewText is returned; with equal times, null is returned and the
    // row falls back to its own messagePreview.
    return message.takeIf { it.createTime > item.latestMsgTime }?.previewText
}

/**
 * The whole row is one click target. In left-to-right layout, the end-pointing arrow is turned 90
 * degrees to point down while collapsed and 270 degrees to point up while expanded.
 */
@Composable
private fun KaFilterToggle(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.filter),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodySmall
        )
        Image(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .rotate(if (checked) 270f else 90f),
            colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
        )
    }
}

/**
 * Draws every chip in list order on a single line, with no wrapping and no limit on count.
 */
@Composable
private fun KaItemTagRow(
    tags: List<KaTagChip>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (tag in tags) {
            KaItemTagChip(label = tag.label)
        }
    }
}

/**
 * Fixed 16dp height with a single line of text, so long labels do not make the chip taller.
 */
@Composable
private fun KaItemTagChip(
    label: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(16.dp)
            .background(AppTheme.colors.tagBackground, RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.captionSmall,
            maxLines = 1
        )
    }
}

/**
 * The expanded flag is per row and remembered with the row. A long press sets it, which both
 * highlights the row and shows the pin popup; a plain tap calls onClick. The modifier argument
 * applies to the inner row, not the outer Box. A non-null previewText replaces the item's own
 * messagePreview.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun ConversationListItem(
    item: ConversationListUiItem,
    onClick: () -> Unit,
    onPin: (String) -> Unit,
    onUnpin: (String) -> Unit,
    modifier: Modifier = Modifier,
    previewText: String? = null
) {
    var expanded by remember { mutableStateOf(false) }

    Box {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(72.dp)
                .then(if (expanded) Modifier.background(AppTheme.colors.pressedBackground) else Modifier)
                .combinedClickable(
                    onLongClick = { expanded = true },
                    onClick = { onClick() }
                )
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // Pinned rows get a small badge aligned to the avatar's bottom end and shifted 4dp
                // down, so it overlaps the avatar's lower edge.
                AvatarImage(item.accountAvatar, 48.dp)
                if (item.isPinned) {
                    PinIcon(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(y = 4.dp)
                    )
                }
            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A nickname containing "@" gets the address style on top of the name
                        // style; any other nickname gets the name style alone.
                        val nameStyle = if (item.nickname.contains("@")) {
                            AppTheme.typography.bodySmall.toNameStyle().toAddressStyle()
                        } else {
                            AppTheme.typography.bodySmall.toNameStyle()
                        }
                        // weight with fill = false lets a long name shrink and ellipsize, while a
                        // short name keeps its natural width and the VIP icon sits right after it.
                        Text(
                            text = item.nickname,
                            modifier = Modifier.weight(1f, fill = false),
                            color = AppTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = nameStyle
                        )
                        // The VIP image appears only when vipLevel is non-null;
                        // VipTagIcons.iconRes picks the drawable for that level.
                        if (item.vipLevel != null) {
                            Image(
                                painter = painterResource(VipTagIcons.iconRes(item.vipLevel)),
                                contentDescription = null,
                                modifier = Modifier.height(16.dp)
                            )
                        }
                    }
                    // The timestamp is shown as given, already a string, with an 8dp gap from the
                    // name block.
                    Text(
                        text = item.timestamp,
                        modifier = Modifier.padding(start = 8.dp),
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.caption
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The pending preview, when given, is used instead of messagePreview.
                        // Either text goes through KaUtils.formatMessagePreview with the same
                        // false argument.
                        Text(
                            text = KaUtils.formatMessagePreview(previewText ?: item.messagePreview, false),
                            color = AppTheme.colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.bodySmall
                        )
                    }
                    // No badge is shown for counts of zero or below. Counts above 99 collapse to
                    // "99+", so 150 shows "99+" and 99 shows "99".
                    if (item.unreadCount > 0) {
                        // A 16dp height, a 16dp minimum width and an 8dp corner radius give a
                        // circle for one digit and a pill for wider text.
                        Box(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .height(16.dp)
                                .widthIn(min = 16.dp)
                                .background(AppTheme.colors.badgeBackground, RoundedCornerShape(8.dp))
                                .padding(horizontal = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString(),
                                color = AppTheme.colors.textOnColor,
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.captionSmall
                            )
                        }
                    }
                }

                // The tag row is skipped when empty, so the column's 4dp spacing does not leave a
                // blank line.
                if (item.tags.isNotEmpty()) {
                    KaItemTagRow(tags = item.tags)
                }
            }
        }

        // fillMaxSize inside the outer Box gives PinPopup the row's size, which its
        // BoxWithConstraints uses to center the popup.
        if (expanded) {
            PinPopup(
                item = item,
                onPin = onPin,
                onUnpin = onUnpin,
                onDismiss = { expanded = false },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * The label and action follow item.isPinned: pinned rows offer unpin and the others offer pin.
 */
@Composable
private fun PinPopup(
    item: ConversationListUiItem,
    onPin: (String) -> Unit,
    onUnpin: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val text = if (item.isPinned) stringResource(R.string.key_account_unpin_message) else stringResource(R.string.key_account_pin_message)
    // The popup's width is the measured label width, converted with .dp, plus the 12dp horizontal
    // padding on each side that the Box below applies.
    val popupWidth = rememberTextMeasureWidth(text, AppTheme.typography.body).dp + 12.dp * 2

    BoxWithConstraints(modifier = modifier) {
        // Centered horizontally above the item
        val offsetX = with(density) { ((maxWidth - popupWidth) / 2f).toPx() }.toInt().coerceAtLeast(0)
        // Moving up 44dp places the 40dp-tall popup so that it ends 4dp above the row's top edge.
        val offsetY = with(density) { (-44).dp.toPx() }.toInt()
        // focusable = true lets outside taps and back presses reach onDismissRequest, which clears
        // the row's expanded flag.
        Popup(
            offset = IntOffset(offsetX, offsetY),
            onDismissRequest = onDismiss,
            properties = PopupProperties(focusable = true)
        ) {
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .background(AppTheme.colors.popupBackground, RoundedCornerShape(10.dp))
                    .padding(horizontal = 12.dp)
                    .clickable {
                        // The branch uses the pinned state captured at composition, then the popup
                        // is always dismissed so the row's highlight is cleared.
                        if (item.isPinned) {
                            onUnpin(item.groupId)
                        } else {
                            onPin(item.groupId)
                        }
                        onDismiss()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    color = AppTheme.colors.textOnColor,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * A 16dp circle of primary color at 16% alpha surrounds a 14dp solid primary circle, leaving a 1dp
 * translucent ring around a 12dp tinted pin glyph.
 */
@Composable
private fun PinIcon(modifier: Modifier = Modifier) {
    Box(modifier = modifier.size(16.dp)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.primary.copy(alpha = 0.16f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .background(AppTheme.colors.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_uniform_stroke_pin_s24),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.textOnColor)
                )
            }
        }
    }
}

/**
 * Opens the editor prefilled with the cached greeting. The editor's save callback hands over the
 * new text and a completion function. The completion function is called only after saveGreeting
 * succeeds, followed by a success toast. On error, only the message toast is shown and completion
 * is not called.
 */
private fun showKaGreetingEditDialogPlaceholder(
    context: Context,
    model: KaManagerConversationListViewModel
) {
    val current = model.greeting ?: ""
    context.showKaGreetingEditDialog(
        current
    ) { newContent, onComplete ->
        model.saveGreeting(
            text = newContent,
            onSuccess = {
                onComplete()
                ToastUtils.showSuccessToast(R.string.save_success)
            },
            onError = { message -> ToastUtils.showToast(message) }
        )
    }
}
