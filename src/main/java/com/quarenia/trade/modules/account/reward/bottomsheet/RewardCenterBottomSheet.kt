/*
 * Builds the reward-center bottom sheets in Compose: a remaining-cashback list, task and reward
 * detail sheets, two filter pickers, and the invest-increase activation flow with its asset
 * picker. Detail sheets start a fetch keyed by their id inside LaunchedEffect, then render from a
 * view-model StateFlow read with collectAsState, falling back to empty strings while the value is
 * still null. Each sheet is opened and closed through a MutableState<Boolean> owned by its caller,
 * and a nested sheet closes itself by setting that flag to false. The activation path runs from
 * the reward list, optionally through the detail sheet, to a direct post or the asset picker, and
 * ends in a toast plus onActivated or a failure sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.account.reward.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.SmallRoundedShape
import com.quarenia.composeui.theme.WarningColor
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.semiBold
import com.quarenia.composeui.widget.button.PrimaryButton
import com.quarenia.composeui.widget.button.SecondaryButton
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.model.account.reward.RewardCenterRewardItem
import com.quarenia.trade.modules.account.reward.RewardCenterActivity
import com.quarenia.trade.modules.account.reward.component.InvestIncreaseRewardCard
import com.quarenia.trade.modules.account.reward.component.RewardCardWithCashback
import com.quarenia.trade.modules.account.reward.utils.InvestActivateFailedBottomSheet
import com.quarenia.trade.modules.account.reward.utils.RewardCenterUtils
import com.quarenia.trade.modules.account.reward.viewmodel.RewardBottomSheetViewModel
import com.quarenia.trade.modules.account.reward.viewmodel.RewardCenterViewModel
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.previewSafe
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.KeyValueRow
import com.quarenia.trade.widget.compose.TitleContentBlock
import com.quarenia.trade.widget.compose.bottomsheet.SingleSelectionBottomSheet
import com.quarenia.trade.widget.compose.common.IconText
import com.quarenia.trade.widget.compose.scrollbar.ColumnScrollbar
import com.quarenia.trade.widget.compose.scrollbar.LazyColumnScrollbar
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Shows the total remaining cashback, a scrollable list of cashback reward cards and a link to the
 * reward tab. Tapping a card records its id and raises a local flag that composes
 * RewardDetailBottomSheet next to this sheet. The detail sheet gets its own flag, so closing it
 * leaves this sheet's showSheet untouched and the cashback list stays open underneath.
 */
@Composable
fun RewardRemainCashbackBottomSheet(
    showSheet: MutableState<Boolean>,
    total: RemainCashbackTotal,
    title: String,
    model: RewardBottomSheetViewModel = viewModel()
) {

    // The title passed in is written to model.scope on each composition of this body, before
    // cashbackRewardsFlow is collected below.
    model.scope = title
    // collectAsState turns the view model's flow into Compose state, and the by delegate exposes
    // the list directly, so each new emission recomposes the cards.
    val cashbackRewards by model.cashbackRewardsFlow.collectAsState()

    // Local visibility flag for the nested detail sheet. It is remembered across recompositions
    // but resets to false whenever this composable leaves composition.
    val showRewardDetailBottomSheet = remember { mutableStateOf(false) }
    // Holds the id of the tapped card. -1L marks "nothing chosen yet"; it is overwritten before
    // the detail flag is raised.
    val celectRewardId = remember { mutableLongStateOf(-1L) }
    // Captured during composition because the click lambdas below run outside a composable scope
    // and cannot read LocalContext themselves.
    val context = LocalContext.current
    BaseModalBottomSheet(showSheet, title = stringResource(R.string.reward_type_cashback), content = {
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp)) {
            // Amount and asset are joined with one space, for example remainAmount 12.5 and
            // remainAsset USDT give "12.5 USDT".
            Text(text = "${total.remainAmount} ${total.remainAsset}",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.headlineSmall.semiBold())
            Text(text = stringResource(R.string.remaining_amount),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.bodyMedium)

            // The same LazyListState is passed to the LazyColumn and to LazyColumnScrollbar, so
            // the bar follows the list's scroll position. The Box lets the bar overlay the list's
            // end edge.
            val listState = rememberLazyListState()
            Box {
                LazyColumn(
                    modifier = Modifier.padding(top = 24.dp),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Items are created by count and looked up by index in the list collected
                    // during this composition.
                    items(cashbackRewards.size) { index ->
                        val cashbackReward = cashbackRewards[index]
                        // The card hands back a Long id. It is stored before the flag flips, so
                        // when RewardDetailBottomSheet composes on the next frame it already
                        // receives the new id.
                        RewardCardWithCashback(cashbackReward) {
                            celectRewardId.longValue = it
                            showRewardDetailBottomSheet.value = true
                            // Every card tap records one plain counter and one unique counter with
                            // consecutive ids. The footer link below does the same with its own
                            // pair.
                            MetricsUtil.recordCounter(946)
                            MetricsUtil.recordUniqueCounter(947)
                        }
                    }
                    // A trailing list item, so the mission-center link scrolls with the cards and
                    // still appears when the cashback list is empty.
                    item {
                        Row {
                            Text(text = "${stringResource(R.string.go_to_mission_center)}  >",
                                modifier = Modifier
                                    .padding(bottom = 24.dp)
                                    .fillMaxWidth()
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .clickableFastFilter {
                                        // Opens the reward tab with the captured context. This
                                        // sheet's showSheet flag is not cleared here.
                                        RewardCenterActivity.startRewardTab(context)
                                        MetricsUtil.recordCounter(948)
                                        MetricsUtil.recordUniqueCounter(949)
                                    },
                                color = AppTheme.colors.secondary,
                                style = AppTheme.typography.bodyMedium)
                            Icon(painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(14.dp),
                                tint = AppTheme.colors.secondary)
                        }
                    }
                }
                // Overlaid at the centre-end of the Box, on top of the list rather than beside it.
                LazyColumnScrollbar(listState, Modifier.align(Alignment.CenterEnd))
            }
        }
    })

    // The detail sheet exists only while its flag is true. Once it sets the flag false it leaves
    // composition, so reopening it runs its LaunchedEffect again and fetches again.
    if(showRewardDetailBottomSheet.value){
        RewardDetailBottomSheet(showRewardDetailBottomSheet, id = celectRewardId.longValue)
    }
}

/**
 * Loads one task by taskId and shows an optional newbie tag, the title, a status tag, an optional
 * end time, the rules and the reward description. For a pending task it also shows a bottom button
 * that passes the task's Android link to onGoFinish and then closes the sheet.
 */
@Composable
fun TaskDetailBottomSheet(
    showSheet: MutableState<Boolean>,
    model: RewardBottomSheetViewModel = viewModel(),
    taskId: Long,
    onGoFinish: (String) -> Unit
) {
    // Keyed on taskId, so the fetch runs when the sheet enters composition and again only if
    // taskId changes, not on every recomposition.
    LaunchedEffect(taskId) { model.fetchRewardCenterTaskDetail(taskId) }
    // The value stays null until the fetch delivers. Every read below goes through ?. with a "" or
    // false fallback, so the sheet renders empty instead of failing while it loads.
    val taskDetail = model.taskDetailFlow.collectAsState()
    val scrollState = rememberScrollState()
    // In preview (inspection mode) this is forced to true, so the end-time row and the button
    // appear. At runtime it comes from UserSession.isDemoOrderConfirmation(). It gates both the
    // end-time row and the go-finish button.
    val isSettleSwitch = if (LocalInspectionMode.current) true else UserSession.isDemoOrderConfirmation()
    BaseModalBottomSheet(showSheet, title = stringResource(R.string.task_detail), content = {
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {
            // The 88dp bottom used for PENDING covers the 40dp button plus its 24dp bottom padding
            // (64dp) and keeps the same 24dp gap used for every other status.
            Column(modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    // leaves room for the bottom button of a pending task
                    bottom = if (taskDetail.value?.status == "PENDING") 88.dp else 24.dp
                )
                .verticalScroll(scrollState)) {
                // Compared with == true because the call is reached through a nullable detail; a
                // null detail or false shows no tag.
                if (taskDetail.value?.isNewbieTask() == true) {
                    // The gradient is drawn in SmallRoundedShape before the padding is applied, so
                    // the gradient also fills the 8dp by 4dp padding around the text.
                    Text(text = stringResource(R.string.exclusive_for_new_users),
                        modifier = Modifier
                            .background(
                                Brush.horizontalGradient(listOf(Color(0xFFFFC549), Color(0xFFFFE869))),
                                SmallRoundedShape
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.bodySmall.medium())
                }
                // The title shows "" until the detail arrives.
                Text(text = taskDetail.value?.title ?: "",
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.titleMedium.medium())
                // Only FINISHED, EXPIRED and SETTLING get a status tag here. PENDING, null and any
                // other value show no tag; PENDING instead gets the button further down.
                when (taskDetail.value?.status) {
                    "FINISHED" -> {
                        Text(text = stringResource(R.string.invest_record_status_success),
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .background(AppTheme.colors.tagBackground, SmallRoundedShape)
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = AppTheme.colors.secondary,
                            style = AppTheme.typography.labelMedium.medium())
                        // For a finished task, the red failure notice appears only when a reward
                        // is attached and its isFailed() returns true. A finished task without a
                        // reward shows just the success tag.
                        taskDetail.value?.reward?.let { reward ->
                            if (reward.isFailed()) {
                                IconText(
                                    modifier = Modifier.padding(top = 8.dp),
                                    text = stringResource(R.string.reward_center_reward_failed_contact_customer),
                                    textStyle = AppTheme.typography.bodySmall,
                                    textColor = AppTheme.colors.error,
                                    iconModifier = Modifier
                                        .size(14.dp)
                                        .padding(end = 4.dp),
                                    icon = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
                                    iconTint = AppTheme.colors.error
                                )
                            }
                        }
                    }
                    "EXPIRED" -> {
                        Text(text = stringResource(R.string.status_expired),
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .background(AppTheme.colors.tagBackground, SmallRoundedShape)
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = AppTheme.colors.secondary,
                            style = AppTheme.typography.labelMedium.medium())
                    }
                    "SETTLING" -> {
                        // SETTLING uses WarningColor at 8% alpha as the tag background and the
                        // same colour at full alpha for the text.
                        Text(text = stringResource(R.string.status_settling),
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .background(WarningColor.copy(alpha = 0.08f), SmallRoundedShape)
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = WarningColor,
                            style = AppTheme.typography.labelMedium.medium())
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider
                )
                // Gated by isSettleSwitch, so outside preview the end time appears only when the
                // session check above returns true.
                if (isSettleSwitch) {
                    KeyValueRow(
                        modifier = Modifier.padding(bottom = 20.dp),
                        key = stringResource(R.string.end_time),
                        keyStyle = AppTheme.typography.bodyMedium.medium(),
                        keyColor = AppTheme.colors.primary,
                        value = if (LocalInspectionMode.current) {
                            "2025-11-25 10:28"
                        } else {
                            // Two fallbacks give "": a detail that has not loaded yet, and a null
                            // result from formatting expiredAt as seconds with minute precision.
                            taskDetail.value?.let {
                                TimeUtils.formatSeconds(it.expiredAt, "yyyy-MM-dd HH:mm") ?: ""
                            } ?: ""
                        },
                        valueStyle = AppTheme.typography.bodyMedium,
                        valueColor = AppTheme.colors.secondary
                    )
                }
                // Rules and reward description are shown for every status, with empty content
                // while the detail is null.
                TitleContentBlock(
                    title = stringResource(R.string.reward_center_task_rules),
                    titleStyle = AppTheme.typography.bodyMedium.medium(),
                    titleColor = AppTheme.colors.primary,
                    content = taskDetail.value?.missionRule ?: "",
                    contentStyle = AppTheme.typography.bodyMedium,
                    contentColor = AppTheme.colors.secondary,
                    spacing = 4.dp
                )
                TitleContentBlock(
                    modifier = Modifier.padding(top = 20.dp),
                    title = stringResource(R.string.reward_center_reward_description),
                    titleStyle = AppTheme.typography.bodyMedium.medium(),
                    titleColor = AppTheme.colors.primary,
                    content = taskDetail.value?.rewardDesc ?: "",
                    contentStyle = AppTheme.typography.bodyMedium,
                    contentColor = AppTheme.colors.secondary,
                    spacing = 4.dp
                )
            }
            // The scrollbar's top padding matches the column's 12dp top, and its 88dp bottom for
            // PENDING stops the bar above the overlaid button; for other statuses it runs to the
            // Box bottom.
            ColumnScrollbar(
                scrollState,
                Modifier
                    .padding(top = 12.dp, bottom = if (taskDetail.value?.status == "PENDING") 88.dp else 0.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
            )
            // The button is aligned to the Box bottom and drawn over the scrolling column, which
            // is why the column reserves space for it. It appears only when the detail has loaded,
            // the status is PENDING and isSettleSwitch is true.
            taskDetail.value?.let { task ->
                if(task.status == "PENDING" && isSettleSwitch){
                    PrimaryButton(
                        text = stringResource(R.string.go_finish),
                        onClick = rememberFastFilterClick {
                            // When extra is null the click does nothing and the sheet stays open.
                            // Otherwise androidLink goes to onGoFinish first, and then the sheet
                            // closes.
                            taskDetail.value?.extra?.let {
                                onGoFinish(it.androidLink)
                                showSheet.value = false
                            }
                        },
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(40.dp)
                    )
                }
            }
        }
    })
}

/**
 * Fetches one perpetual-trial reward by id and shows its value, status, allowed markets in a list
 * that can expand, limits, deadlines, source, release time and rules. The deadline rows depend on
 * whether the reward currently has an open position.
 */
@Composable
fun PerpetualTrialRewardDetailBottomSheet(
    showSheet: MutableState<Boolean>,
    model: RewardBottomSheetViewModel = viewModel(),
    id: Long,
) {
    // Keyed on id, so the detail is fetched once per id while the sheet stays composed.
    LaunchedEffect(id) { model.fetchRewardCenterRewardDetail(id) }
    BaseModalBottomSheet(showSheet, title = stringResource(R.string.perpetual_trial_benefits_details), content = {
        val rewardDetail = model.rewardDetailFlow.collectAsState()
        val scrollState = rememberScrollState()
        // true while the market list is collapsed to its first three entries on one line
        var showMoreMarket by remember { mutableStateOf(true) }
        val item = rewardDetail.value
        val markets = item?.extra?.allowedMarkets ?: emptyList()
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {
            // verticalScroll comes before padding, so the padding scrolls with the content instead
            // of staying fixed at the edges.
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp)) {
                // The value and its type are joined with a space, for example 100 and a type T
                // give "100 T"; it shows "" while loading.
                Text(text = item?.let { "${it.value} ${it.valueType}" } ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.headlineSmall.semiBold())
                Text(text = stringResource(R.string.coupon_perpetual_experience_fee),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.bodyMedium)

                // The label takes the spare width through weight(1f), pushing the wrap-sized
                // status tag to the end of the row.
                Row(modifier = Modifier.padding(top = 24.dp), verticalAlignment = Alignment.Top) {
                    Text(text = stringResource(R.string.status),
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.secondary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.bodySmall)
                    // The status text depends on both status and rewardType, but the colours
                    // depend only on status. Nulls are passed through while loading, and
                    // RewardCenterUtils decides what they show.
                    Text(text = RewardCenterUtils.getRewardStatusText(item?.status, item?.rewardType),
                        modifier = Modifier
                            .wrapContentSize()
                            .background(RewardCenterUtils.getRewardStatusBgColor(item?.status), SmallRoundedShape)
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = RewardCenterUtils.getRewardStatusTextColor(item?.status),
                        textAlign = TextAlign.End,
                        style = AppTheme.typography.labelSmall)
                }

                Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.Top) {
                    Text(text = stringResource(R.string.market_application),
                        modifier = Modifier.wrapContentWidth(),
                        color = AppTheme.colors.secondary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.bodySmall)
                    // The whole value column is tappable, but the toggle only flips when there are
                    // more than three markets. With three or fewer, a tap has no effect.
                    Column(modifier = Modifier
                        .padding(start = 36.dp)
                        .weight(1f)
                        .clickableFastFilter {
                            if(markets.size > 3){
                                showMoreMarket = !showMoreMarket
                            }
                        }) {
                        // An empty allowedMarkets list shows the all-markets string filled with
                        // USDT. Otherwise, with five markets, the collapsed view takes the first
                        // three and the expanded view takes all five.
                        val marketText = if (markets.isEmpty()) {
                            stringResource(R.string.all_market_with_unit, "USDT")
                        } else {
                            val showMarketList = if (showMoreMarket) {
                                markets.take(3)
                            } else {
                                markets
                            }
                            // previewSafe gets a plain join as its first argument and a
                            // language-dependent join in its block. Chinese, or language index 5,
                            // uses "、"; every other language uses ",", so [A, B, C] becomes
                            // "A,B,C".
                            previewSafe(showMarketList.joinToString("、")) {
                                if (LanguageUtils.isChinese() || LanguageUtils.getLanguageIndex() == 5) {
                                    showMarketList.joinToString("、")
                                } else {
                                    showMarketList.joinToString(",")
                                }
                            }
                        }
                        // Collapsed text is limited to one line, so even the first three names are
                        // clipped if they are too long. Expanded text has no line limit.
                        Text(text = marketText,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.primary,
                            textAlign = TextAlign.End,
                            maxLines = if (showMoreMarket) 1 else Int.MAX_VALUE,
                            style = AppTheme.typography.labelMedium.medium())
                        // The arrow appears only when toggling is possible: down while collapsed,
                        // up while expanded.
                        if (markets.size > 3) {
                            Icon(
                                painter = if (showMoreMarket) {
                                    painterResource(R.drawable.ic_uniform_stroke_arrow_down_s24)
                                } else {
                                    painterResource(R.drawable.ic_uniform_stroke_arrow_up_s24)
                                },
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 2.dp)
                                    .size(14.dp)
                                    .align(Alignment.End),
                                tint = AppTheme.colors.primary
                            )
                        }
                    }
                }

                // Leverage gets an X suffix, so 20 becomes "20X"; null shows "".
                KeyValueRow(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                    key = stringResource(R.string.maximum_leverage),
                    keyStyle = AppTheme.typography.bodySmall,
                    keyColor = AppTheme.colors.secondary,
                    value = item?.extra?.maxLeverage?.let { "${it}X" } ?: "",
                    valueStyle = AppTheme.typography.labelMedium.medium(),
                    valueColor = AppTheme.colors.primary
                )
                KeyValueRow(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                    key = stringResource(R.string.order_type),
                    keyStyle = AppTheme.typography.bodySmall,
                    keyColor = AppTheme.colors.secondary,
                    value = item?.extra?.putOrderType ?: "",
                    valueStyle = AppTheme.typography.labelMedium.medium(),
                    valueColor = AppTheme.colors.primary
                )
                // A maxOpenPositionCount of 0 shows the no-restrictions text; any other count is
                // shown as a number, for example 3 shows "3".
                KeyValueRow(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                    key = stringResource(R.string.perpetual_trial_open_position_number),
                    keyStyle = AppTheme.typography.bodySmall,
                    keyColor = AppTheme.colors.secondary,
                    value = item?.let {
                        if (it.extra.maxOpenPositionCount == 0) {
                            stringResource(R.string.no_restrictions)
                        } else {
                            it.extra.maxOpenPositionCount.toString()
                        }
                    } ?: "",
                    valueStyle = AppTheme.typography.labelMedium.medium(),
                    valueColor = AppTheme.colors.primary
                )
                KeyValueRow(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                    key = stringResource(R.string.position_take_profit),
                    keyStyle = AppTheme.typography.bodySmall,
                    keyColor = AppTheme.colors.secondary,
                    value = item?.extra?.takeProfitStr ?: "",
                    valueStyle = AppTheme.typography.labelMedium.medium(),
                    valueColor = AppTheme.colors.primary
                )
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider
                )
                // Both branches format expiredAt with seconds, but the label changes. With an open
                // position it reads as the position deadline. Without one it reads as the use
                // deadline and adds a position-duration row.
                if(item?.extra?.position?.hasPosition == true){
                    KeyValueRow(
                        verticalAlignment = Alignment.Top,
                        key = stringResource(R.string.position_deadline),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = previewSafe("2025-7-11 14:01:28") {
                            item.let { TimeUtils.formatSeconds(it.expiredAt, "yyyy-MM-dd HH:mm:ss") } ?: ""
                        },
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                }else{
                    KeyValueRow(
                        verticalAlignment = Alignment.Top,
                        key = stringResource(R.string.use_deadline),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = previewSafe("2025-7-11 14:01:28") {
                            item?.let { TimeUtils.formatSeconds(it.expiredAt, "yyyy-MM-dd HH:mm:ss") } ?: ""
                        },
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.Top,
                        key = stringResource(R.string.position_duration),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = item?.extra?.positionHours?.let {
                            // positionHours is converted with toInt() before it fills
                            // hours_with_placeholder; null shows "".
                            stringResource(R.string.hours_with_placeholder, it.toInt())
                        } ?: "",
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider
                )
                // Source and release time are shown for every reward. Release time formats
                // createdAt with seconds here, while RewardDetailBottomSheet uses minutes.
                KeyValueRow(
                    verticalAlignment = Alignment.Top,
                    key = stringResource(R.string.reward_center_distribution_source),
                    keyStyle = AppTheme.typography.bodySmall,
                    keyColor = AppTheme.colors.secondary,
                    value = item?.sourceDesc ?: "",
                    valueStyle = AppTheme.typography.labelMedium.medium(),
                    valueColor = AppTheme.colors.primary
                )
                KeyValueRow(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                    key = stringResource(R.string.release_time),
                    keyStyle = AppTheme.typography.bodySmall,
                    keyColor = AppTheme.colors.secondary,
                    value = previewSafe("2025-7-11 14:01:28") {
                        item?.let { TimeUtils.formatSeconds(it.createdAt, "yyyy-MM-dd HH:mm:ss") } ?: ""
                    },
                    valueStyle = AppTheme.typography.labelMedium.medium(),
                    valueColor = AppTheme.colors.primary
                )
                HorizontalDivider(
                    modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider
                )
                // The rules block shows rewardDesc, using 8dp spacing where the other sheets use
                // 4dp.
                TitleContentBlock(
                    title = stringResource(R.string.rules_and_regulations),
                    titleStyle = AppTheme.typography.bodySmall.medium(),
                    titleColor = AppTheme.colors.primary,
                    content = item?.rewardDesc ?: "",
                    contentStyle = AppTheme.typography.bodySmall,
                    contentColor = AppTheme.colors.secondary,
                    spacing = 8.dp
                )
            }
            // The scrollbar fills the intrinsic-height Box, so its track matches the column's
            // height.
            ColumnScrollbar(
                scrollState,
                Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
            )
        }
    })
}

/**
 * Single-choice filter over five reward types. The current model.rewardFilter code picks the
 * highlighted option, and choosing an option maps its localized text back to a code. For example,
 * tapping the cashback label calls setRewardFilter("CASHBACK") and then onDismiss.
 */
@Composable
fun RewardCenterRewardFilterBottomSheet(showSheet: MutableState<Boolean>,model: RewardCenterViewModel = viewModel(), onDismiss: () -> Unit){
    val allTypeString = stringResource(R.string.all_types)
    val airdropTypeString = stringResource(R.string.reward_type_airdrop)
    val cashbackTypeString = stringResource(R.string.reward_type_cashback)
    val investIncreaseTypeString = stringResource(R.string.reward_center_invest_increase_asset)
    val perpetualTypeString = stringResource(R.string.coupon_perpetual_experience_fee)
    // The list order is the order shown in the sheet, with the all-types entry first.
    val allTypes = listOf(allTypeString,airdropTypeString, cashbackTypeString, investIncreaseTypeString, perpetualTypeString)
    // An unknown or "all" rewardFilter highlights the all-types option, because every code without
    // a branch falls to else.
    SingleSelectionBottomSheet(
        showBottomSheet = showSheet,
        title = stringResource(R.string.filter),
        options = allTypes,
        selectedOption = when(model.rewardFilter) {
            "AIRDROP" -> airdropTypeString
            "PERPETUAL_TRIAL" -> perpetualTypeString
            "CASHBACK" -> cashbackTypeString
            "INVEST_INCREASE" -> investIncreaseTypeString
            else -> allTypeString
        },
        onSelect = {
            model.setRewardFilter(when (it) {
                // Options are matched by their localized text, and the first equal branch wins. If
                // two labels translate to the same text, the later code can never be chosen;
                // anything that matches no branch becomes "all".
                airdropTypeString -> "AIRDROP"
                cashbackTypeString -> "CASHBACK"
                investIncreaseTypeString -> "INVEST_INCREASE"
                perpetualTypeString -> "PERPETUAL_TRIAL"
                else -> "all"
            })
            onDismiss()
        })
}

/**
 * Single-choice filter over task status, built the same way as the reward filter. model.taskFilter
 * picks the highlighted label, and the chosen label maps back to PENDING, FINISHED, EXPIRED or
 * "all" before onDismiss runs.
 */
@Composable
fun RewardCenterTaskFilterBottomSheet(showSheet: MutableState<Boolean>, model: RewardCenterViewModel = viewModel(), onDismiss: () -> Unit) {
    val allStatusString = stringResource(R.string.invest_record_status_all)
    val pendingStatusString = stringResource(R.string.in_progressing)
    val finishedStatusString = stringResource(R.string.have_finished)
    val expiredStatusString = stringResource(R.string.status_expired)
    // The display order is all, in progress, finished, expired; SETTLING has no option here.
    val allStatus = listOf(
        allStatusString,
        pendingStatusString,
        finishedStatusString,
        expiredStatusString,
    )

    SingleSelectionBottomSheet(
        showBottomSheet = showSheet,
        title = stringResource(R.string.filter),
        options = allStatus,
        selectedOption = when(model.taskFilter) {
            "PENDING" -> pendingStatusString
            "FINISHED" -> finishedStatusString
            "EXPIRED" -> expiredStatusString
            else -> allStatusString
        },
        onSelect = {
            model.setTaskFilter(when (it) {
                // Labels are compared as strings, so the all-status label and any unmatched text
                // both become "all".
                pendingStatusString -> "PENDING"
                finishedStatusString -> "FINISHED"
                expiredStatusString -> "EXPIRED"
                else -> "all"
            })
            onDismiss()
        })
}

/**
 * Generic reward detail sheet keyed by id. Extra rows and time rows branch on rewardType CASHBACK
 * or INVEST_INCREASE. For an invest-increase reward that is PENDING or USING, a button closes the
 * sheet and hands the loaded item to onItemClick.
 */
@Composable
fun RewardDetailBottomSheet(
    showSheet: MutableState<Boolean>,
    model: RewardBottomSheetViewModel = viewModel(),
    id: Long,
    onItemClick: ((RewardCenterRewardItem) -> Unit)? = null
) {
    // Keyed on id, so reopening the sheet with another id fetches that reward's detail.
    LaunchedEffect(id) { model.fetchRewardCenterRewardDetail(id) }
    // Collected outside the sheet content so the button's click lambda can read the current value.
    val rewardDetail = model.rewardDetailFlow.collectAsState()
    val scrollState = rememberScrollState()
    BaseModalBottomSheet(showSheet, title = stringResource(R.string.reward_center_rewards_detail), content = {
        val item = rewardDetail.value
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp)) {
                // INVEST_INCREASE joins value and type with no space and passes the result through
                // forceLtr, for example 5 and P give "5P". Every other type uses a space, as in "5
                // P". The value is "" while the detail is null.
                val value = item?.let {
                    if (it.rewardType == "INVEST_INCREASE") {
                        previewSafe("${it.value}${it.valueType}") {
                            "${it.value}${it.valueType}".forceLtr()
                        }
                    } else {
                        "${it.value} ${it.valueType}"
                    }
                } ?: ""
                // CASHBACK gets a subtitle only when valueType differs from cashbackAsset. A BTC
                // cashbackAsset on a USDT value shows "BTC" plus the cashback label, while equal
                // assets show "". AIRDROP and INVEST_INCREASE use fixed strings, and every other
                // type has none.
                val subtitle = item?.let {
                    when (it.rewardType) {
                        "AIRDROP" -> stringResource(R.string.reward_center_rewards_airdrop)
                        "CASHBACK" -> if (it.valueType != it.extra.cashbackAsset) {
                            "${it.extra.cashbackAsset} ${stringResource(R.string.cashback)}"
                        } else {
                            ""
                        }
                        "INVEST_INCREASE" -> stringResource(R.string.reward_center_invest_increase_asset)
                        else -> ""
                    }
                } ?: ""
                // Without a subtitle the value text gets 11dp above and below; with one it gets
                // none, and the subtitle follows 4dp lower.
                Text(text = value,
                    modifier = Modifier
                        .padding(
                            top = if (subtitle.isNotEmpty()) 0.dp else 11.dp,
                            bottom = if (subtitle.isNotEmpty()) 0.dp else 11.dp
                        )
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.headlineSmall.semiBold())
                if (subtitle.isNotEmpty()) {
                    Text(text = subtitle,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        color = AppTheme.colors.secondary,
                        style = AppTheme.typography.bodyMedium)
                }

                // Same status row as the perpetual sheet, but its children are centred vertically
                // instead of top-aligned.
                Row(modifier = Modifier.padding(top = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.status),
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.secondary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.bodySmall)
                    Text(text = RewardCenterUtils.getRewardStatusText(item?.status, item?.rewardType),
                        modifier = Modifier
                            .wrapContentSize()
                            .background(RewardCenterUtils.getRewardStatusBgColor(item?.status), SmallRoundedShape)
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = RewardCenterUtils.getRewardStatusTextColor(item?.status),
                        textAlign = TextAlign.End,
                        style = AppTheme.typography.labelSmall)
                }

                // CASHBACK adds remaining amount, fee rebate and scope rows. The extra fields are
                // read with safe calls, so missing data shows "".
                if(item?.rewardType == "CASHBACK"){
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        key = stringResource(R.string.remaining_amount),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = item.extra?.let { "${it.remainAmount} ${it.remainAsset}" } ?: "",
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        key = stringResource(R.string.fee_rebate),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = item.extra?.cashbackRatio?.let {
                            // cashbackRatio fills percent_with_placeholder as it is; a null ratio
                            // shows "".
                            stringResource(R.string.percent_with_placeholder, it)
                        } ?: "",
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        key = stringResource(R.string.scope_application),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = item.scopeApplication ?: "",
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                }else if(item?.rewardType == "INVEST_INCREASE") {
                    // INVEST_INCREASE adds scope, applicable assets, an optional effective asset,
                    // usable days and a principal limit, in that order.
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        key = stringResource(R.string.scope_application),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = item.scopeApplication ?: "",
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                    // Assets are joined with "、" for Chinese or language index 5 and with ","
                    // otherwise, the same rule as the market list in the perpetual sheet.
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        key = stringResource(R.string.applicable_asset),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = item.extra?.assets?.let { assets ->
                            previewSafe(assets.joinToString("、")) {
                                if (LanguageUtils.isChinese() || LanguageUtils.getLanguageIndex() == 5) {
                                    assets.joinToString("、")
                                } else {
                                    assets.joinToString(",")
                                }
                            }
                        } ?: "",
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                    // The effective-asset row appears only when investmentAsset is non-null; there
                    // is no empty placeholder row.
                    item.extra?.investmentAsset?.let {
                        KeyValueRow(
                            modifier = Modifier.padding(top = 8.dp),
                            key = stringResource(R.string.effective_asset),
                            keyStyle = AppTheme.typography.bodySmall,
                            keyColor = AppTheme.colors.secondary,
                            value = it,
                            valueStyle = AppTheme.typography.labelMedium.medium(),
                            valueColor = AppTheme.colors.primary
                        )
                    }
                    // A null usableDays fills the day placeholder with 0, so the row shows zero
                    // days instead of being blank.
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        key = stringResource(R.string.usable_days),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = stringResource(R.string.day_with_placeholder, item.extra?.usableDays ?: 0),
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                    // space_middle is given the limit and the asset as two arguments, and each
                    // falls back to "" on its own.
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        key = stringResource(R.string.principal_amount_limit),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = stringResource(
                            R.string.space_middle,
                            item.extra?.principalAmountLimit ?: "",
                            item.extra?.principalAsset ?: ""
                        ),
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider
                )
                // Source and release time are shown for every reward type; release time formats
                // createdAt to the minute.
                KeyValueRow(
                    key = stringResource(R.string.reward_center_distribution_source),
                    keyStyle = AppTheme.typography.bodySmall,
                    keyColor = AppTheme.colors.secondary,
                    value = item?.sourceDesc ?: "",
                    valueStyle = AppTheme.typography.labelMedium.medium(),
                    valueColor = AppTheme.colors.primary
                )
                KeyValueRow(
                    modifier = Modifier.padding(top = 8.dp),
                    key = stringResource(R.string.release_time),
                    keyStyle = AppTheme.typography.bodySmall,
                    keyColor = AppTheme.colors.secondary,
                    value = item?.let { TimeUtils.formatSeconds(it.createdAt, "yyyy-MM-dd HH:mm") } ?: "",
                    valueStyle = AppTheme.typography.labelMedium.medium(),
                    valueColor = AppTheme.colors.primary
                )
                // Time rows differ by type. CASHBACK shows its expiry from expiredAt.
                // INVEST_INCREASE shows activation and use-expiration times once activated, and an
                // activation deadline otherwise. Any other type gets no extra time row.
                if (item?.rewardType == "CASHBACK") {
                    KeyValueRow(
                        modifier = Modifier.padding(top = 8.dp),
                        key = stringResource(R.string.loan_record_expire_time),
                        keyStyle = AppTheme.typography.bodySmall,
                        keyColor = AppTheme.colors.secondary,
                        value = item.let { TimeUtils.formatSeconds(it.expiredAt, "yyyy-MM-dd HH:mm") } ?: "",
                        valueStyle = AppTheme.typography.labelMedium.medium(),
                        valueColor = AppTheme.colors.primary
                    )
                } else if (item?.rewardType == "INVEST_INCREASE") {
                    // Read once into a local so the null check smart-casts it. It is converted
                    // with toLong() before formatting.
                    val activeAt = item.extra?.activeAt
                    if (activeAt != null) {
                        KeyValueRow(
                            modifier = Modifier.padding(top = 8.dp),
                            key = stringResource(R.string.activation_time),
                            keyStyle = AppTheme.typography.bodySmall,
                            keyColor = AppTheme.colors.secondary,
                            value = TimeUtils.formatSeconds(activeAt.toLong(), "yyyy-MM-dd HH:mm"),
                            valueStyle = AppTheme.typography.labelMedium.medium(),
                            valueColor = AppTheme.colors.primary
                        )
                        // After activation, the use expiration comes from extra.finishedAt and not
                        // from expiredAt.
                        KeyValueRow(
                            modifier = Modifier.padding(top = 8.dp),
                            key = stringResource(R.string.use_expiration_time),
                            keyStyle = AppTheme.typography.bodySmall,
                            keyColor = AppTheme.colors.secondary,
                            value = item.extra?.let { TimeUtils.formatSeconds(it.finishedAt, "yyyy-MM-dd HH:mm") } ?: "",
                            valueStyle = AppTheme.typography.labelMedium.medium(),
                            valueColor = AppTheme.colors.primary
                        )
                    } else {
                        // Before activation, expiredAt is shown as the deadline for activating the
                        // reward.
                        KeyValueRow(
                            modifier = Modifier.padding(top = 8.dp),
                            key = stringResource(R.string.activation_expiration_time),
                            keyStyle = AppTheme.typography.bodySmall,
                            keyColor = AppTheme.colors.secondary,
                            value = item.let { TimeUtils.formatSeconds(it.expiredAt, "yyyy-MM-dd HH:mm") } ?: "",
                            valueStyle = AppTheme.typography.labelMedium.medium(),
                            valueColor = AppTheme.colors.primary
                        )
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider
                )
                // The description block shows rewardDesc, or "" while loading.
                TitleContentBlock(
                    title = stringResource(R.string.reward_center_reward_description),
                    titleStyle = AppTheme.typography.bodySmall.medium(),
                    titleColor = AppTheme.colors.primary,
                    content = item?.run { rewardDesc } ?: "",
                    contentStyle = AppTheme.typography.bodySmall,
                    contentColor = AppTheme.colors.secondary,
                    spacing = 4.dp
                )
                // Shown only for INVEST_INCREASE with status USING or PENDING. PENDING labels it
                // activate and USING labels it subscribe. The click closes this sheet first and
                // then hands the loaded detail to onItemClick; with no callback it only closes.
                if(item?.rewardType == "INVEST_INCREASE" && (item.status == "USING" || item.status == "PENDING")) {
                    PrimaryButton(
                        text = stringResource(
                            if (item.status == "PENDING") R.string.activate else R.string.invest_subscription
                        ),
                        onClick = {
                            showSheet.value = false
                            onItemClick?.invoke(rewardDetail.value!!)
                        },
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .heightIn(min = 40.dp)
                            .fillMaxWidth()
                    )
                }
            }
            // The scrollbar overlays the end edge and fills the Box's intrinsic height.
            ColumnScrollbar(
                scrollState,
                Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
            )
        }
    })
}

/**
 * Radio-style picker over item.extra.assets, holding its choice in local state that starts empty.
 * Cancel only closes. Activate, enabled once an asset is chosen, calls onAssetSelected with that
 * asset and then closes the sheet.
 */
@Composable
fun RewardInvestActivateAssetSelectBottomSheet(
    showSheet: MutableState<Boolean>,
    item: RewardCenterRewardItem,
    onAssetSelected: (String) -> Unit
) {
    BaseModalBottomSheet(showSheet, title = stringResource(R.string.invest_increase_asset_select), content = {
        val asset = remember { mutableStateOf("") }
        val currentAsset = asset
        Column(modifier = Modifier.selectableGroup()) {
            // One row per asset, in list order. Selection compares strings, so two equal asset
            // names would both appear selected.
            for (option in item.extra.assets) {
                val selected = option == currentAsset.value
                // selectable inside selectableGroup gives the rows single-choice semantics.
                // Tapping a row replaces the chosen asset.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .selectable(selected = selected, onClick = { asset.value = option })
                    .padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = option, color = if(selected){
                        AppTheme.colors.primary
                    }else{
                        AppTheme.colors.secondary
                    }, style = AppTheme.typography.bodyMedium)
                    Spacer(modifier = Modifier.weight(1f))
                    // A filled icon in the brand colour marks the chosen row; the others show an
                    // outlined circle in the unselected colour.
                    Icon(
                        painter = if (selected) {
                            painterResource(R.drawable.ic_uniform_fill_selected_s24)
                        } else {
                            painterResource(R.drawable.ic_uniform_stroke_circle_s24)
                        },
                        contentDescription = "CommonCheckBox",
                        modifier = Modifier.size(16.dp),
                        tint = if (selected) AppTheme.colors.brand else AppTheme.colors.unselected
                    )
                }
            }
            Text(text = stringResource(R.string.invest_increase_asset_activated_tip),
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 32.dp),
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.labelMedium)

            Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Cancel closes the sheet without calling onAssetSelected.
                SecondaryButton(
                    text = stringResource(R.string.cancel),
                    onClick = rememberFastFilterClick {
                        showSheet.value = false
                    },
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 48.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Disabled while the chosen asset is "", so onAssetSelected never receives the
                // empty initial value.
                PrimaryButton(
                    text = stringResource(R.string.activate),
                    onClick = rememberFastFilterClick {
                        onAssetSelected(asset.value)
                        showSheet.value = false
                    },
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 48.dp),
                    enabled = asset.value.isNotEmpty()
                )
            }
        }
    })
}

/**
 * Lists invest-increase rewards, and each card has two callbacks: an action and a detail view. The
 * action activates a PENDING reward, either directly when it has one asset or through the asset
 * picker when it has several. Any other status opens a subscription for its investment asset.
 * Results end in a success toast plus onActivated and closing this sheet, or in a failure sheet
 * showing the server message.
 */
@Composable
fun RewardInvestActivateBottomSheet(showSheet: MutableState<Boolean>, model: RewardBottomSheetViewModel = viewModel(), onActivated:()->Unit){
    model.fetchRewardCenterInvestIncreaseReward()
    val investIncreaseRewards by model.investIncreaseRewardsFlow.collectAsState()
    // Three flags for the nested detail, asset-picker and failure sheets, plus the chosen reward
    // id shared by the picker lookup below. All are remembered locally and reset when this
    // composable leaves composition.
    val showRewardDetailBottomSheet = remember { mutableStateOf(false) }
    val showSelectAssetBottomSheet = remember { mutableStateOf(false) }
    val showFailedActivateBottomSheet = remember { mutableStateOf(false) }
    val celectRewardId = remember { mutableLongStateOf(-1L) }
    // Captured for the subscription launch and the mission-center link, which run from click
    // lambdas outside composition.
    val context = LocalContext.current
    BaseModalBottomSheet(showSheet, title = stringResource(R.string.reward_center_invest_increase_asset), content = {
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp)) {
            Text(text = stringResource(R.string.invest_increase_reward_activate_tip),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.Start),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.bodyMedium)
            val listState = rememberLazyListState()
            Box {
                LazyColumn(
                    modifier = Modifier.padding(top = 12.dp),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Cards are built by index over the collected list, with two callbacks each:
                    // the action and the details view.
                    items(investIncreaseRewards.size) { index ->
                        val item = investIncreaseRewards[index]
                        InvestIncreaseRewardCard(
                            item,
                            {
                                // Re-reads the reward by index when the click happens, so the
                                // action uses the item in the list at that moment.
                                val clickedItem = investIncreaseRewards[index]
                                if(clickedItem.status == "PENDING") {
                                    celectRewardId.longValue = it
                                    // Branches on how many assets the reward has. Two or more open
                                    // the picker; exactly one posts it directly; none does nothing
                                    // apart from the metrics below.
                                    if (clickedItem.extra.assets.size > 1) {
                                        showSelectAssetBottomSheet.value = true
                                    } else if (clickedItem.extra.assets.size == 1) {
                                        // The single asset and the reward id as a string are
                                        // posted. The callback receives a success flag and a
                                        // message that may be null.
                                        model.postRewardCenterInvestIncreaseAsset(clickedItem.extra.assets[0], clickedItem.rewardId.toString()) {
                                                isSuccess, message ->
                                            if (isSuccess) {
                                                // On success: a toast, then onActivated, then this
                                                // whole sheet closes. The detail and picker flags
                                                // are left as they are.
                                                ToastUtils2.showDefault(StringResources.getString4(R.string.activate_success))
                                                onActivated()
                                                showSheet.value = false
                                            } else {
                                                // A null message is stored as "". It is stored
                                                // before the flag is raised, so the failure sheet
                                                // reads the new text when it composes.
                                                model.activateFailedMessage = message.orEmpty()
                                                showFailedActivateBottomSheet.value = true
                                            }
                                        }
                                    }
                                } else {
                                    // A reward that is not PENDING launches the subscription
                                    // screen for its investmentAsset. A null asset leaves the tap
                                    // with no visible effect.
                                    clickedItem.extra.investmentAsset?.let {
                                        InvestSubscriptionActivity.launchWithAsset(context, it)
                                    }
                                }
                                // This counter pair is recorded for every action tap, whichever
                                // branch ran above.
                                MetricsUtil.recordCounter(1087)
                                MetricsUtil.recordUniqueCounter(1088)
                            },
                            {
                                // The details callback stores the id before raising the detail
                                // flag, the same order the cashback sheet uses.
                                celectRewardId.longValue = it
                                showRewardDetailBottomSheet.value = true
                                MetricsUtil.recordCounter(1089)
                                MetricsUtil.recordUniqueCounter(1090)
                            }
                        )
                    }
                    // A trailing mission-center link with its own metrics pair; it appears even
                    // when no rewards are listed.
                    item {
                        Row {
                            Text(text = "${stringResource(R.string.go_to_mission_center)}  >",
                                modifier = Modifier
                                    .padding(bottom = 24.dp)
                                    .fillMaxWidth()
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .clickableFastFilter {
                                        RewardCenterActivity.startRewardTab(context)
                                        MetricsUtil.recordCounter(1091)
                                        MetricsUtil.recordUniqueCounter(1092)
                                    },
                                color = AppTheme.colors.secondary,
                                style = AppTheme.typography.bodyMedium)
                            Icon(painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(14.dp),
                                tint = AppTheme.colors.secondary)
                        }
                    }
                }
                LazyColumnScrollbar(listState, Modifier.align(Alignment.CenterEnd))
            }
        }
    })

    // The detail sheet's onItemClick repeats the card's action logic on the item loaded by the
    // detail fetch. Because RewardDetailBottomSheet clears its own flag before calling back, the
    // detail closes while the picker or failure sheet opens.
    if (showRewardDetailBottomSheet.value) {
        RewardDetailBottomSheet(
            showSheet = showRewardDetailBottomSheet,
            id = celectRewardId.longValue,
            onItemClick = { item ->
                if (item.status == "PENDING") {
                    // The id comes from the loaded detail's rewardId, which the picker lookup
                    // below then searches for in the list.
                    celectRewardId.longValue = item.rewardId
                    if (item.extra.assets.size > 1) {
                        showSelectAssetBottomSheet.value = true
                    } else if (item.extra.assets.size == 1) {
                        model.postRewardCenterInvestIncreaseAsset(item.extra.assets[0], item.rewardId.toString()) {
                                isSuccess, message ->
                            if (isSuccess) {
                                ToastUtils2.showDefault(StringResources.getString4(R.string.activate_success))
                                onActivated()
                                showSheet.value = false
                            } else {
                                model.activateFailedMessage = message.orEmpty()
                                showFailedActivateBottomSheet.value = true
                            }
                        }
                    }
                } else {
                    item.extra.investmentAsset?.let {
                        InvestSubscriptionActivity.launchWithAsset(context, it)
                    }
                }
            }
        )
    }

    // The picker needs both its flag and a chosen id. The reward is found in the collected list by
    // rewardId; if no entry matches, nothing is shown even though the flag stays true.
    if(showSelectAssetBottomSheet.value && celectRewardId.longValue != -1L) {
        val selectedItem =
            investIncreaseRewards.find { it.rewardId == celectRewardId.longValue }
        selectedItem?.let {
            // Posts the chosen asset with the same result handling as the direct path. The picker
            // closes itself after calling onAssetSelected, whatever the result.
            RewardInvestActivateAssetSelectBottomSheet(
                showSheet = showSelectAssetBottomSheet, item = it,
                onAssetSelected = { asset ->
                    model.postRewardCenterInvestIncreaseAsset(asset, selectedItem.rewardId.toString()) {
                            isSuccess, message ->
                        if (isSuccess) {
                            ToastUtils2.showDefault(StringResources.getString4(R.string.activate_success))
                            onActivated()
                            showSheet.value = false
                        } else {
                            model.activateFailedMessage = message.orEmpty()
                            showFailedActivateBottomSheet.value = true
                        }
                    }
                })
        }
    }

    // The failure sheet shows the message stored on the view model and closes through its own
    // flag; this sheet stays open beneath it.
    if(showFailedActivateBottomSheet.value){
        InvestActivateFailedBottomSheet(showFailedActivateBottomSheet, model.activateFailedMessage)
    }
}
