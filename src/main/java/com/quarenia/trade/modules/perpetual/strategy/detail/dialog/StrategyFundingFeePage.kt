/*
 * Shows a bottom-sheet page of funding-fee records for one grid. The page has a title bar with a
 * close button, a summary card with the given total amount and asset, and a scrolling list of time
 * and amount rows backed by StrategyFundingFeeViewModel. The view model's state (fundingFees,
 * isLoading, hasError, hasNext) is read directly during composition, so the page redraws as that
 * state changes. One effect starts loading when gridId is first set or changes, and a second
 * effect watches the scroll position and may call loadNext. The private helpers only render the
 * list header, the rows and the empty placeholder.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyles
import com.quarenia.trade.model.perpetualstrategy.StrategyFundingFee
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.paging.LoadStateItem
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils
import com.quarenia.uicommon.extension.normalizeNumber
import com.quarenia.uicommon.extension.toDisplayAmount

/**
 * 单个网格下的资金费用详情页。
 *
 * 数据来源于 [StrategyFundingFeeViewModel.loadForGrid]，由 [gridId] 触发首屏拉取，
 * 滚到底部附近自动加载下一页；列表为空时视状态显示暂无数据占位或加载中。
 */
@Composable
fun StrategyFundingFeeContent(
    gridId: Int,
    amount: String,
    asset: String,
    onClose: () -> Unit,
    viewModel: StrategyFundingFeeViewModel = viewModel()
) {
    // Keyed on gridId, so the load runs on first composition and again whenever a different grid
    // is shown; changing the key cancels the coroutine still running for the previous grid.
    LaunchedEffect(gridId) { viewModel.loadForGrid(gridId) }

    val screenHeight = LocalConfiguration.current.screenHeightDp
    // status bar height is reported in px
    val statusBarHeight =
        with(LocalDensity.current) { ImmersionBarUtils.getStatusBarHeight(LocalContext.current).toDp() }
    // The sheet is capped to the screen height minus the status bar and a 72dp top gap; for
    // example, an 800dp screen with a 24dp status bar gives a 704dp maximum.
    val pageHeight = (screenHeight.dp - statusBarHeight - 72.dp)

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(max = pageHeight)
                .background(
                    color = AppTheme.colors.sheetBackground,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .padding(top = 16.dp, bottom = 24.dp)
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
        ) {
            // The 40dp side padding keeps long centered title text from running under the 24dp
            // close icon aligned to the end of the same Box.
            Text(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 40.dp),
                text = stringResource(R.string.funding_fee_detail),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = TextStyles.forTitle(AppTheme.typography.headline)
            )
            // Modifier order matters here: size and the click area come first, then the round
            // background, then the 6dp padding, which leaves a 12dp glyph inside a 24dp tappable
            // circle.
            Icon(
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickableFastFilter { onClose() }
                        .background(AppTheme.colors.iconBackground, RoundedCornerShape(12.dp))
                        .padding(6.dp),
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary
            )
        }

        val scrollState = rememberScrollState()
        val density = LocalDensity.current
        // Scroll state values are in pixels, so the dp threshold is converted with the current
        // density; at density 3 it becomes 240px.
        val loadMoreThresholdPx = with(density) { 80.dp.toPx() }
        // Keyed on the remembered scroll state, so a single collector starts with the page and is
        // not restarted by recomposition.
        LaunchedEffect(scrollState) {
            // snapshotFlow emits again only when the pair changes, so the check runs on scrolling
            // or content-size changes rather than on every frame. With max 2000 and a 240px
            // threshold, the position part of the check holds once value reaches 1760, and max > 0
            // excludes content that does not scroll at all.
            snapshotFlow { scrollState.value to scrollState.maxValue }
                .collect { (value, max) ->
                    if (viewModel.hasError &&
                        viewModel.hasNext &&
                        !viewModel.isLoading &&
                        max > 0 &&
                        value >= max - loadMoreThresholdPx
                    ) {
                        viewModel.loadNext()
                    }
                }
        }

        // Weight with fill = false lets this scroll area shrink to the room the capped outer
        // column leaves below the title bar, instead of pushing the title out; when the content is
        // short it still takes only its own height.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .heightIn(max = pageHeight)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // The summary card appears only once at least one record is loaded, so an empty or
            // failed load shows no total.
            if (viewModel.fundingFees.isNotEmpty()) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
                            .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = stringResource(R.string.perpetual_strategy_grid_fund_fee),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body
                    )
                    Text(
                        text =
                            stringResource(
                                R.string.space_middle,
                                amount.takeIf { it.isNotEmpty() }?.normalizeNumber()?.toDisplayAmount() ?: "0",
                                asset
                            ),
                        color = AppTheme.colors.textPrimary,
                        style = TextStyles.forNumber(AppTheme.typography.headline)
                            .copy(textDirection = TextDirection.Ltr)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            // There are three states. Records present, with a trailing loading item while more are
            // fetched. No records with an error, shown as the empty placeholder. No records and no
            // error, treated as still loading.
            if (viewModel.fundingFees.isNotEmpty()) {
                FundingFeeListHeader()
                // Rows sit inside a plain scrolling Column rather than a lazy list, so every
                // loaded record is composed at once.
                viewModel.fundingFees.forEach { item ->
                    Spacer(modifier = Modifier.height(8.dp))
                    FundingFeeRow(item)
                }
                if (viewModel.isLoading) {
                    LoadStateItem()
                }
            } else if (viewModel.hasError) {
                FundingFeeEmpty()
            } else {
                LoadStateItem()
            }
        }
    }
}

/**
 * Column captions for the list, pushed to the two ends in the same way as each FundingFeeRow below
 * them.
 */
@Composable
private fun FundingFeeListHeader() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(id = R.string.time),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        Text(
            text = stringResource(id = R.string.amounts),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
    }
}

/**
 * One record: the formatted time at the start, and the change amount with the record's own asset
 * at the end.
 */
@Composable
private fun FundingFeeRow(item: StrategyFundingFee) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Formats the record time with a fixed date-time pattern through TimeUtils.
        Text(
            text = TimeUtils.format(item.time, "yyyy-MM-dd HH:mm:ss"),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
        Text(
            text =
                stringResource(
                    id = R.string.space_middle,
                    item.change.normalizeNumber().toDisplayAmount(),
                    item.asset
                ),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.copy(textDirection = TextDirection.Ltr)
        )
    }
}

/**
 * Placeholder with an image and a no-data caption, shown only when no records are loaded and the
 * view model reports an error.
 */
@Composable
private fun FundingFeeEmpty() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_nothing),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.no_data),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
        )
    }
}
