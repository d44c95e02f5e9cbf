/*
 * Draws the two paged pages of the reward centre in Compose, both reading a RewardCenterViewModel
 * through viewModel(). Each page first collects the model's refreshing flow so that a change
 * recomposes it. It then shows only a login button while UserSession.isDemoTradingEnabled() is
 * false, and only after that collects its paging flow. The task page keeps the selected filter
 * chip itself and reports each pick through onFilterSelected. The reward page chooses a card per
 * reward type; the cashback and invest-increase cards are RewardCard with an extra block in its
 * slot.
 */
package com.quarenia.trade.modules.account.reward.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.AppButton
import com.quarenia.trade.model.account.reward.RewardCenterRewardItem
import com.quarenia.trade.model.account.reward.RewardCenterTaskItem
import com.quarenia.trade.modules.account.reward.viewmodel.RewardCenterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.compose.paging.showEmptyContent

/** Task filters of the task page, sent to the server as the task status ("all" sends none). */
private val TASK_FILTERS = listOf(
    "all",
    RewardCenterTaskItem.TASK_STATUS_PENDING,
    RewardCenterTaskItem.TASK_STATUS_SETTLING,
    RewardCenterTaskItem.TASK_STATUS_FINISHED,
    RewardCenterTaskItem.TASK_STATUS_EXPIRED,
)

/**
 * The "my tasks" page: the filter chips, then the tasks in pages, each with its reward, progress
 * and deadline. A signed-out user sees the login card instead.
 */
@Composable
fun RewardCenterTaskPage(
    onLoginClick: () -> Unit,
    onFilterSelected: (key: String) -> Unit,
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so pages under the
    // same owner share one model and its paging flows.
    val model: RewardCenterViewModel = viewModel()
    // A login marks the model refreshing (RewardCenterActivity.onLoginEvent): reading it composes
    // the page again, past the login card, with the tasks reloaded.
    model.refreshingFlow.collectAsState().value
    // Because of the early return, a page shown to a signed-out user never collects the task flow.
    if (!UserSession.isDemoTradingEnabled()) {
        LoginPrompt(onLoginClick)
        return
    }
    // This starts from model.taskFilter on first composition only. remember has no key and is not
    // saveable, so afterwards only chip taps change it, and a configuration change starts again
    // from model.taskFilter.
    var selected by remember { mutableStateOf(model.taskFilter) }
    val tasks = model.tasksPagingFlow.collectAsLazyPagingItems()
    Column(modifier = Modifier.fillMaxSize()) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The five chips appear in TASK_FILTERS order. A tap marks its chip selected here at
            // once and passes the key on through onFilterSelected, and that callback decides what
            // reloads.
            items(TASK_FILTERS) { key ->
                FilterChip(key, key == selected) {
                    selected = key
                    onFilterSelected(key)
                }
            }
        }
        // The empty message replaces the list only when there are no tasks at all; the trailing
        // item below is then not shown either.
        if (tasks.itemCount == 0) {
            showEmptyContent(content = stringResource(R.string.reward_center_new_tasks_will_come_soon))
        } else {
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Indexing the paging items drives the loading of later pages. A null entry is a
                // placeholder and draws nothing.
                items(tasks.itemCount) { index ->
                    tasks[index]?.let { TaskCard(it) }
                }
                // This item is added after the last task, so it appears once at the end of the
                // list.
                item { RewardCenterTaskPageComposables.newTasksSoon() }
            }
        }
    }
}

/**
 * The "my rewards" page: the user's rewards in pages, cashback and invest-increase ones as their
 * cards, the others as a plain row. A signed-out user sees the login card instead.
 */
@Composable
fun RewardCenterScreen(
    onLoginClick: () -> Unit,
) {
    val model: RewardCenterViewModel = viewModel()
    // As on the task page: after a login the page composes again, with the rewards reloaded.
    model.refreshingFlow.collectAsState().value
    if (!UserSession.isDemoTradingEnabled()) {
        LoginPrompt(onLoginClick)
        return
    }
    // With no rewards, the empty message is drawn and the composable returns, so no LazyColumn is
    // built.
    val rewards = model.rewardsPagingFlow.collectAsLazyPagingItems()
    if (rewards.itemCount == 0) {
        showEmptyContent(content = stringResource(R.string.reward_center_no_reward))
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(rewards.itemCount) { index ->
            val item = rewards[index] ?: return@items
            // Cashback and invest-increase rewards get their own cards; any other rewardType falls
            // back to the plain RewardCard.
            when (item.rewardType) {
                RewardCenterRewardItem.REWARD_TYPE_CASHBACK -> RewardCardWithCashback(item) {}
                RewardCenterRewardItem.REWARD_TYPE_INVEST_INCREASE -> InvestIncreaseRewardCard(item, {}, {})
                else -> RewardCard(item, onClick = {})
            }
        }
    }
}

@Composable
private fun LoginPrompt(onLoginClick: () -> Unit) {
    // The button fills the width inside 16 dp of padding and sits at the centre of the page.
    Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        AppButton(
            text = stringResource(R.string.login),
            onClick = onLoginClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * "all" shows the localised R.string.all text. Any other key is lowercased and its first character
 * uppercased, so a key written "IN_PROGRESS" would read "In_progress".
 */
@Composable
private fun FilterChip(key: String, selected: Boolean, onClick: () -> Unit) {
    // The background comes before clickable and padding, so both the tinted rounded area and the
    // tap target include the padding.
    Text(
        text = if (key == "all") stringResource(R.string.all) else key.lowercase().replaceFirstChar { it.uppercase() },
        color = if (selected) AppTheme.colors.primary else AppTheme.colors.textSecondary,
        style = AppTheme.typography.body,
        modifier = Modifier
            .background(
                if (selected) AppTheme.colors.primary.copy(alpha = 0.1f) else AppTheme.colors.cardBackground,
                RoundedCornerShape(6.dp),
            )
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 4.dp),
    )
}

@Composable
private fun TaskCard(task: RewardCenterTaskItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(text = task.title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        Text(
            text = "${task.reward.value} ${task.reward.valueType}",
            color = AppTheme.colors.primary,
            style = AppTheme.typography.body,
        )
        Row {
            // Progress reads current/total and then the unit: current 3, total 10 and a unit
            // "trades" give "3/10 trades". weight(1f) takes the spare width, so the deadline sits
            // at the right end.
            Text(
                text = "${task.progress.current}/${task.progress.total} ${task.progress.unit}",
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = TimeUtils.formatSeconds(task.expiredAt, "yyyy-MM-dd HH:mm"),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
        }
    }
}

/** One reward as a card: its value, what it came from, its status and when it expires. */
@Composable
private fun RewardCard(
    item: RewardCenterRewardItem,
    onClick: (Long) -> Unit,
    extra: @Composable () -> Unit = {},
) {
    // The clickable sits after the rounded background and before the padding. A tap anywhere on
    // the card, padding included, calls onClick with item.rewardId.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .clickable { onClick(item.rewardId) }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // weight(1f) gives the value the spare width, which pushes the status to the right edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "${item.value} ${item.valueType}",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
                modifier = Modifier.weight(1f),
            )
            Text(text = item.status, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
        }
        Text(text = item.rewardDesc, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
        Text(
            text = stringResource(R.string.reward_center_distribution_source) + " " + item.sourceDesc,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        Text(
            text = TimeUtils.formatSeconds(item.expiredAt, "yyyy-MM-dd HH:mm"),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        // The slot is drawn last, under the expiry line and inside the same card; it is empty by
        // default.
        extra()
    }
}

/** A cashback reward: the card plus how much of the cashback is left. */
@Composable
fun RewardCardWithCashback(item: RewardCenterRewardItem, onClick: (Long) -> Unit) {
    // The trailing lambda fills RewardCard's extra slot, adding the remaining amount and its asset
    // under the expiry line.
    RewardCard(item, onClick) {
        Text(
            text = "${item.extra.remainAmount} ${item.extra.remainAsset}",
            color = AppTheme.colors.primary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * An invest-increase reward: the card plus its extra rate and principal limit; the card opens the
 * reward (activate or invest), the detail line its details.
 */
@Composable
fun InvestIncreaseRewardCard(
    item: RewardCenterRewardItem,
    onClick: (Long) -> Unit,
    onDetailClick: (Long) -> Unit,
) {
    RewardCard(item, onClick) {
        // The fields are joined with spaces after a plus sign: increaseRate 0.05,
        // principalAmountLimit 1000 and principalAsset A give "+0.05 1000 A".
        Text(
            text = "+${item.extra.increaseRate} ${item.extra.principalAmountLimit} ${item.extra.principalAsset}",
            color = AppTheme.colors.primary,
            style = AppTheme.typography.body,
        )
        // This line has its own clickable inside the card's, and Compose gives a tap to the
        // innermost clickable. Tapping it therefore calls onDetailClick rather than the card's
        // onClick.
        Text(
            text = stringResource(R.string.reward_center_rewards_detail),
            color = AppTheme.colors.textLink,
            style = AppTheme.typography.caption,
            modifier = Modifier.clickable { onDetailClick(item.rewardId) },
        )
    }
}
