/*
 * Shows a perpetual market's funding-fee rules and a chart of its historical funding rates.
 * FundingRateScreen gets a FundingRateViewModel built for marketType and collects three of its
 * flows: per-market funding data, the rate history and the selected day count. It loads the
 * history whenever marketName changes, and it keeps refreshing funding data while the screen is
 * resumed. The matching funding entry goes to FundingRateRulesSection and the history goes to
 * FundingRateHistorySection, which draws it on a LineChart inside an AndroidView. Choosing a
 * period in the bottom sheet calls updateDaysAndFetch, and the days flow then drives both the
 * period label and the chart's unit string.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.fundingrate

import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.perpetual.PerpetualFundingDataResponse
import com.quarenia.trade.model.perpetual.PerpetualFundingRate
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualLineChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualFundingRateHistoryMarkerView
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.common.CaptionWithSelector
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.common.InfoRow
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.common.OptionSelectionBottomSheet
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.insurancefund.ContractInsuranceFundTouchListener
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.FundingRateViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.FundingRateViewModelFactory
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.github.mikephil.charting.charts.LineChart
import kotlinx.coroutines.delay

/**
 * Builds a percent string in three cases: null or empty text gives the double-dash placeholder, a
 * zero value gives "0", and anything else is converted with toPercent, cut with roundDown when
 * integer is given, and stripped of trailing zeros.
 */
@Composable
private fun formatFundingRatePercent(value: String?, integer: Int? = null): String =
    when {
        value.isNullOrEmpty() ->
            stringResource(R.string.percent_with_placeholder, stringResource(R.string.double_dash_placeholder))
        // isZero is reached only with non-empty text, because the null-or-empty case is matched
        // first.
        value.isZero() -> stringResource(R.string.percent_with_placeholder, "0")
        else -> {
            val percent = value.toPercent()
            val displayValue = when {
                integer != null -> roundDown(percent, integer).stripTrailingZeros()
                else -> percent.stripTrailingZeros()
            }
            val formatted = stringResource(R.string.percent_with_placeholder, displayValue)
            // In preview (inspection mode) the text is returned as is; elsewhere forceLtr is
            // applied to it.
            if (LocalInspectionMode.current) formatted else formatted.forceLtr()
        }
    }

/**
 * Draws the history caption with its period selector above a 266dp chart, or above a placeholder
 * box of the same size in previews. Tapping the selector calls onClick, and the caller opens the
 * period sheet from there.
 */
@Composable
fun FundingRateHistorySection(
    list: List<PerpetualFundingRate>,
    period: Int,
    periodLabel: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CaptionWithSelector(
            title = stringResource(R.string.historical_funding_rates),
            value = periodLabel,
            onClick = onClick
        )
        if (LocalInspectionMode.current) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(266.dp)
                    .padding(top = 16.dp)
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.kline_floating_window_chart, "Preview"),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.captionMedium
                )
            }
        } else {
            // The conversion is keyed on the list instance, so it runs again only when a new list
            // arrives. A mutable copy is then handed to setChartData.
            val perpetualLineChartDataList = remember(list) {
                derivedStateOf { list.map { it.convertToLineChartData() }.toMutableList() }
            }
            // Maps the day count to the chart's unit string. A count with no branch, such as 14,
            // falls back to "7d".
            val timeUnitStr = remember(period) {
                derivedStateOf {
                    when (period) {
                        7 -> "7d"
                        30 -> "30d"
                        90 -> "90d"
                        else -> "7d"
                    }
                }
            }
            // factory builds the chart once for each AndroidView and keeps its
            // PerpetualLineChartHelper in the view's tag. update reads the helper back from the
            // tag on every recomposition, so new data or a new unit string reaches the same chart.
            // If the tag is not a helper, the safe cast gives null and no data is set.
            AndroidView(factory = { context ->
                LineChart(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    tag = PerpetualLineChartHelper(
                        context,
                        null,
                        this,
                        PerpetualFundingRateHistoryMarkerView(context, this)
                    )
                    // Reuses the touch listener from the insurance fund screen for this chart.
                    setOnTouchListener(ContractInsuranceFundTouchListener(this))
                }
            }, modifier = Modifier
                .fillMaxWidth()
                .height(266.dp)
                .padding(top = 16.dp), update = {
                (it.tag as? PerpetualLineChartHelper)?.setChartData(
                    timeUnitStr.value,
                    perpetualLineChartDataList.value
                )
            })
        }
    }
}

/**
 * Lists five rows: market, settlement cycle, next rate, rate cap and rate floor. When data is
 * null, the market row falls back to marketName and the other rows show placeholders.
 */
@Composable
fun FundingRateRulesSection(
    modifier: Modifier = Modifier,
    marketName: String,
    data: PerpetualFundingDataResponse.PerpetualFundingData?
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.funding_fee_rules),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium
        )
        InfoRow(
            modifier = Modifier.padding(top = 16.dp),
            title = stringResource(R.string.scope_application_perpetual),
            value = data?.market ?: marketName
        )
        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.settlement_cycle),
            value = data?.let { fundingData ->
                val hours = (fundingData.fundingInterval / 3600).toInt()
                // fundingInterval is divided by 3600 and the result is truncated to an integer.
                // For example, 28800 gives 8 hours, while 1800 gives 0, so the placeholder is
                // shown instead of "0 hours".
                if (hours > 0) {
                    stringResource(R.string.hours_with_placeholder, hours)
                } else {
                    stringResource(R.string.double_dash_placeholder)
                }
            } ?: stringResource(R.string.double_dash_placeholder)
        )
        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.perpetual_funding_rate_next),
            value = formatFundingRatePercent(data?.fundingRateNext)
        )
        // The cap and the floor are passed 4 for roundDown, while the next rate is shown without
        // rounding.
        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.capital_fee_rate_cap),
            value = formatFundingRatePercent(data?.fundingMax, 4)
        )
        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.lower_limit_of_funding_rate),
            value = formatFundingRatePercent(data?.fundingMin, 4)
        )
    }
}

/**
 * viewModel() returns the instance already stored for this owner if there is one. The factory, and
 * so marketType, only matters when the first instance is created.
 */
@Composable
fun FundingRateScreen(
    marketName: String,
    modifier: Modifier = Modifier,
    marketType: Int = 1,
    scrollDisabled: Boolean = false
) {
    val fundingRateViewModel: FundingRateViewModel = viewModel(
        factory = FundingRateViewModelFactory(marketType)
    )
    val fundingDataListState =
        fundingRateViewModel.fundingData.collectAsStateWithLifecycle()
    val fundingRateListState =
        fundingRateViewModel.fundingRates.collectAsStateWithLifecycle()
    val daysState = fundingRateViewModel.days.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val dateRangeSelectDialogOpened = remember { mutableStateOf(false) }
    val sevenDaysStr = stringResource(R.string.last_days_with_placeholder, 7)
    val thirtyDaysStr =
        stringResource(R.string.last_days_with_placeholder, 30)
    val ninetyDaysStr =
        stringResource(R.string.last_days_with_placeholder, 90)
    val maxDays = daysState.value
    // The label follows the day count held by the view model. Any value other than 30 or 90 shows
    // the 7-day label.
    val timeUnitStr = when (maxDays) {
        30 -> thirtyDaysStr
        90 -> ninetyDaysStr
        else -> sevenDaysStr
    }

    // Loads the history again each time marketName changes. The earlier request's effect is
    // cancelled when the key changes.
    LaunchedEffect(marketName) {
        fundingRateViewModel.fetchPerpetualFundingRate(marketName)
    }

    // Poll funding data while the screen is resumed
    LaunchedEffect(lifecycleOwner) {
        // repeatOnLifecycle cancels this block when the lifecycle leaves RESUMED and starts it
        // again on return. Each resume therefore fetches at once and then every 30000 ms, and the
        // endless loop stops only through that cancellation.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fundingRateViewModel.fetchFundingData()
            while (true) {
                delay(30 * 1000)
                fundingRateViewModel.fetchFundingData()
            }
        }
    }

    val scrollState = rememberScrollState()
    // With scrollDisabled the column gets no scroll modifier and only fills its bounds.
    Column(
        modifier = modifier
            .fillMaxSize()
            .then(if (scrollDisabled) Modifier else Modifier.verticalScroll(scrollState))
    ) {
        val fundingDataList = fundingDataListState.value
        // Takes the first entry whose market equals marketName. If there is no match, data is null
        // and the rules section shows placeholders.
        val data = fundingDataList.firstOrNull { it.market == marketName }
        FundingRateRulesSection(marketName = marketName, data = data)
        HorizontalDivider(
            modifier = Modifier.height(0.5.dp),
            color = AppTheme.colors.divider
        )
        val fundingRateList = fundingRateListState.value
        FundingRateHistorySection(
            list = fundingRateList,
            period = maxDays,
            periodLabel = timeUnitStr,
            onClick = { dateRangeSelectDialogOpened.value = true })
    }
    // The sheet receives the same state object as isOpened, so it can change the flag it is shown
    // by.
    if (dateRangeSelectDialogOpened.value) {
        // The chosen label is mapped back to a day count by comparing it with the three labels
        // built in this composition. A label that matches none of them gives 7 days.
        OptionSelectionBottomSheet(
            isOpened = dateRangeSelectDialogOpened,
            title = stringResource(R.string.select_time),
            options = listOf(sevenDaysStr, thirtyDaysStr, ninetyDaysStr),
            currentSelectedValue = timeUnitStr,
            onValueSelected = { selectedOption ->
                fundingRateViewModel.updateDaysAndFetch(
                    when (selectedOption) {
                        sevenDaysStr -> 7
                        thirtyDaysStr -> 30
                        ninetyDaysStr -> 90
                        else -> 7
                    },
                    marketName
                )
            })
    }
}
