/*
 * Shows the insurance fund tab for one asset. It reads six StateFlows from InsuranceFundViewModel:
 * the fund list, total balance, chart points, page size, loading flag and has-more flag. It then
 * draws either an empty state or a scrolling column with the balance header, chart and fund rows.
 * Two effects drive the view model: one calls setSymbol whenever selectedAsset changes, and one
 * calls loadMore when the scroll nears the bottom. The interval bottom sheet writes back through
 * setPageSize, and the private button shows the current pageSize as a 7-day or 30-day label.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.insurancefund

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.smallShape
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.dialog.PerpetualInsuranceFundIntervalSelectorBottomSheet
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.InsuranceFundViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.truncateDecimals
import com.quarenia.trade.widget.compose.paging.showLoadMoreItem

@Composable
fun ContractInsuranceFundTabContent(
    selectedAsset: String?,
    modifier: Modifier = Modifier,
    viewModel: InsuranceFundViewModel = viewModel(),
) {
    // Each value is collected with collectAsStateWithLifecycle, so collection pauses while the
    // lifecycle is below STARTED and these values stay at their last state until it resumes.
    val insuranceFunds by viewModel.insuranceFundsState.collectAsStateWithLifecycle()
    val totalBalance by viewModel.totalBalanceState.collectAsStateWithLifecycle()
    val latestFunds by viewModel.latestFundsState.collectAsStateWithLifecycle()
    val pageSize by viewModel.pageSizeState.collectAsStateWithLifecycle()
    val isLoading by viewModel.loadingMoreState.collectAsStateWithLifecycle()
    val hasMore by viewModel.hasMoreState.collectAsStateWithLifecycle()

    // This flag uses plain remember rather than rememberSaveable, so the sheet reopens closed
    // after the activity is recreated.
    var openIntervalSelector by remember {
        mutableStateOf(false)
    }

    val scrollState = rememberScrollState()

    // 当symbol变化时重新加载数据
    LaunchedEffect(selectedAsset) {
        // A null asset skips the call, so whatever symbol the view model already holds stays
        // loaded.
        selectedAsset?.let { viewModel.setSymbol(it) }
    }

    // 监听滚动到底部以触发加载更多
    LaunchedEffect(scrollState, insuranceFunds.size, isLoading, hasMore) {
        // snapshotFlow emits only when the triple changes, so loadMore fires once per entry into
        // the bottom zone, not on every scroll pixel.
        snapshotFlow {
            val maxValue = scrollState.maxValue
            val scrollValue = scrollState.value
            // The bottom zone is within 300 pixels of the end. For example, maxValue 1200 and
            // value 950 leave 250, which counts as at the end. When the content fits on screen,
            // maxValue is 0 and scrolling can never trigger loadMore.
            Triple(maxValue > 0 && (maxValue - scrollValue) < 300, isLoading, hasMore)
        }.collect { (isAtEnd, loading, more) ->
            if (isAtEnd && !loading && more) {
                viewModel.loadMore()
            }
        }
    }

    // An empty list that is still loading goes to the else branch instead, so the first load shows
    // the header with "--" rather than the no-data text.
    if (insuranceFunds.isEmpty() && !isLoading) {
        // 显示空状态
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.no_data),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.body,
            )
        }
    } else {
        // Perpetual contract insurance fund
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(Modifier.height(16.dp))
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.TopStart),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.perpetual_contract_insurance_fund_balance),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.caption,
                        )

                        // A null balance shows "--" and a non-null one keeps two decimals. A null
                        // asset leaves only a trailing space after the number.
                        val balance = totalBalance?.truncateDecimals(2) ?: "--"
                        Text(
                            text = "$balance ${selectedAsset ?: ""}",
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.title.bold(),
                        )
                    }
                    // pageSize doubles as the chart interval, so choosing 7 or 30 in the sheet
                    // changes both the page size and this label.
                    IntervalSelectorButton(
                        interval = pageSize,
                        onClick = { openIntervalSelector = true },
                        modifier = Modifier.align(Alignment.TopEnd),
                    )
                }
                Spacer(Modifier.height(24.dp))
            }

            // The chart is skipped entirely when there are no recent points, so the detail heading
            // moves up under the header.
            if (latestFunds.isNotEmpty()) {
                ContractInsuranceFundLineChart(
                    latestFunds,
                    selectedAsset,
                    Modifier.padding(start = 12.dp),
                )
            }

            // Perpetual insurance fund change details
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(Modifier.height(24.dp))
                Text(
                    text = stringResource(id = R.string.perpetual_insurance_fund_change_details),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.bold(),
                )
                Spacer(Modifier.height(8.dp))

            }

            // Rows are composed eagerly inside the scrolling Column rather than a lazy list, so
            // every loaded fund is composed at once.
            insuranceFunds.forEachIndexed { index, insuranceFund ->
                ContractInsuranceFundListItem(
                    fund = insuranceFund,
                    balanceUnit = selectedAsset,
                )
            }

            // 加载更多指示器
            if (isLoading && insuranceFunds.isNotEmpty()) {
                showLoadMoreItem()
            }
        }
    }

    // The sheet sits outside the empty/content branch, so it can stay open even if a new page size
    // makes the list empty.
    if (openIntervalSelector) {
        PerpetualInsuranceFundIntervalSelectorBottomSheet(
            selectedValue = pageSize,
            onSelect = {
                viewModel.setPageSize(it)
                openIntervalSelector = false
            },
            onDismiss = { openIntervalSelector = false },
        )
    }
}

@Composable
private fun IntervalSelectorButton(
    interval: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the whole padded area responds to taps, while the min
    // sizes keep the button a fixed minimum even for short labels.
    Row(
        modifier = modifier
            .widthIn(min = 100.dp)
            .heightIn(min = 24.dp)
            .background(AppTheme.colors.backgroundSecondary, smallShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only an interval of exactly 7 picks the 7-day label, and any other value, including 30,
        // shows the 30-day label.
        Text(
            text = stringResource(
                if (interval == 7) R.string.perpetual_market_data_7_day
                else R.string.perpetual_market_data_30_day
            ),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.caption,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_down_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.textSecondary,
        )
    }
}
