/*
 * Draws the message centre in Compose from a MessageCenterViewModel. The unread counts and the
 * notification filter come from the model's state flows, and the notification list is a paging
 * flow that the model builds for the current filter. The page keeps only the selected tab itself.
 * Every other action is handed up through the callbacks, so the caller decides what back,
 * settings, reload, mark-all-read and a message tap do. The small MessageCenterContent overload is
 * the action bar drawn above the notification list, and MessageRow draws one paged message.
 */
package com.quarenia.trade.modules.account.message.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.account.message.InteractiveItem
import com.quarenia.trade.model.account.message.MessageBean
import com.quarenia.trade.modules.account.message.MessageCenterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils

/**
 * The message centre page: a bar with back and the notification settings, two tabs (system
 * notifications with their unread count, and interactive messages), and each tab's list. Marking
 * all read and the filters act on the tab shown; a message tap goes to onMessageClick.
 */
@Composable
fun MessageCenterContent(
    tabIndex: Int,
    onBack: () -> Unit,
    onOpenAboutClick: () -> Unit,
    onReloadClick: () -> Unit,
    onClearAllClick: () -> Unit,
    onMarkAllReadClick: () -> Unit,
    onInteractiveItemClick: (InteractiveItem) -> Unit,
    onMessageClick: (MessageBean) -> Unit,
    model: MessageCenterViewModel = viewModel(),
) {
    // The tab is seeded from tabIndex on first composition only, and rememberSaveable keeps it
    // across configuration changes. A later, different tabIndex from the caller is ignored; from
    // then on only the tab taps change it.
    var selectedTab by rememberSaveable { mutableIntStateOf(tabIndex) }
    // Both counts are collected as state, so a change in either flow recomposes the page and
    // updates the tab titles through tabTitle.
    val unreadMessages by model.unreadMessageCountFlow.collectAsState()
    val unreadInteractive by model.unreadInteractiveCountFlow.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back_account),
                contentDescription = null,
                tint = AppTheme.colors.textTitle,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onBack() },
            )
            Text(
                text = stringResource(R.string.message_center_title),
                color = AppTheme.colors.textTitle,
                fontSize = 17.sp,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
            )
            Icon(
                painter = painterResource(R.drawable.ic_settings_account),
                contentDescription = null,
                tint = AppTheme.colors.textTitle,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onOpenAboutClick() },
            )
        }
        // Tab 0 holds the notifications and tab 1 the interactive messages. Each tap only sets
        // selectedTab, which the branch below reads.
        TabRow(selectedTabIndex = selectedTab, containerColor = AppTheme.colors.background) {
            Tab(
                selected = selectedTab == 0,
                onClick = { selectedTab = 0 },
                text = { Text(tabTitle(stringResource(R.string.message_center_notifications), unreadMessages)) },
            )
            Tab(
                selected = selectedTab == 1,
                onClick = { selectedTab = 1 },
                text = { Text(tabTitle(stringResource(R.string.message_center_interactive), unreadInteractive)) },
            )
        }
        // Only index 0 shows the notifications; any other value shows the interactive page.
        if (selectedTab == 0) {
            NotificationPage(model, onMarkAllReadClick, onMessageClick)
        } else {
            // On this tab both the content tap and retry go to onReloadClick, and read-all goes to
            // onClearAllClick. The notification tab's read-all goes to onMarkAllReadClick instead.
            InteractivePage(
                model = model,
                onContentClick = onReloadClick,
                onItemClick = onInteractiveItemClick,
                onReadAllClick = onClearAllClick,
                onRetry = onReloadClick,
            )
        }
    }
}

/**
 * The bar over a message list: clear (mark everything read) and filter.
 */
@Composable
fun MessageCenterContent(
    onClear: () -> Unit,
    onFilter: () -> Unit,
) {
    // The End arrangement pushes both actions to the right edge, with 16 dp between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        Text(
            text = stringResource(R.string.message_center_read_all),
            color = AppTheme.colors.textSecondary,
            fontSize = 13.sp,
            modifier = Modifier.clickable { onClear() },
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.message_center_filter),
            color = AppTheme.colors.textSecondary,
            fontSize = 13.sp,
            modifier = Modifier.clickable { onFilter() },
        )
    }
}

/**
 * The count is appended only when it is positive: ("Notifications", 3) gives "Notifications (3)",
 * while 0 or a negative count gives the bare title.
 */
private fun tabTitle(title: String, unread: Int): String = if (unread > 0) "$title ($unread)" else title

@Composable
private fun NotificationPage(
    model: MessageCenterViewModel,
    onMarkAllReadClick: () -> Unit,
    onMessageClick: (MessageBean) -> Unit,
) {
    val filter by model.messageFilterFlow.collectAsState()
    // This is keyed on the filter, so fetchMessages runs once per filter value and recompositions
    // reuse the same flow. A new flow on each recomposition would be collected afresh and start
    // its paging over.
    val pagingFlow = remember(filter) { model.fetchMessages(filter) }
    val items = pagingFlow.collectAsLazyPagingItems()
    Column(modifier = Modifier.fillMaxSize()) {
        // Clear here marks the notifications read through onMarkAllReadClick.
        MessageCenterContent(onClear = onMarkAllReadClick, onFilter = { })
        HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
        // The empty text is drawn above the list rather than in its place; the LazyColumn below
        // stays in the layout with no rows.
        if (items.itemCount == 0) {
            Text(
                text = stringResource(R.string.message_center_empty),
                color = AppTheme.colors.textTertiary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp),
            )
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Reading items[index] is what lets the paging items load further pages as rows are
            // reached. A null entry is a placeholder that has not loaded yet, and its row draws
            // nothing.
            items(items.itemCount) { index ->
                val message = items[index] ?: return@items
                MessageRow(message, onMessageClick)
            }
        }
    }
}

@Composable
private fun MessageRow(message: MessageBean, onMessageClick: (MessageBean) -> Unit) {
    // Only the status "not_view" counts as unread. An unread title uses the title colour, and any
    // other status uses the secondary one.
    val unread = "not_view" == message.status
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onMessageClick(message) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(
            text = message.title,
            color = if (unread) AppTheme.colors.textTitle else AppTheme.colors.textSecondary,
            fontSize = 15.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = message.content,
            color = AppTheme.colors.textSecondary,
            fontSize = 13.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 4.dp),
        )
        Text(
            text = TimeUtils.formatSeconds(message.createTime, "yyyy-MM-dd HH:mm"),
            color = AppTheme.colors.textTertiary,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
