/*
 * Builds the parts of a statistics sheet: a header with a title and close button, a two-column
 * summary card, a list of label/value rows, a tab row that picks a metric, and a line chart of
 * that metric's trend. Every section reads from one AmmStatsUiState, and a missing stats object
 * shows the shared double-dash placeholder instead of values. The tab row only reports the chosen
 * metric through its callback, while the chart looks up that metric in trendByMetric. One private
 * mapping supplies the title text to both the tabs and the chart.
 */
package com.quarenia.trade.modules.invest.amm.topic.stats

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withDefaultWeight
import com.quarenia.composeui.theme.withEmphasisWeight
import com.quarenia.composeui.widget.tabrow.TabRowSegment
import com.quarenia.composeui.widget.tabrow.Tabs
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.noRippleClickable
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.trade.widget.compose.chart.CommonLineChart
import com.github.mikephil.charting.charts.LineChart

/**
 * Each column takes an equal share of the card's width through weight(1f), with the caller's label
 * content centred above a large emphasised value.
 */
@Composable
private fun RowScope.SummaryColumn(
    content: @Composable RowScope.() -> Unit,
    value: String
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = 8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label lambda runs inside this inner Row's RowScope, so callers can give a child
            // a row weight, as the APY label does.
            content()
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = value,
            color = AppTheme.colors.textPrimary,
            style = withEmphasisWeight(AppTheme.typography.valueLarge)
        )
    }
}

@Composable
fun TrendChartSection(data: AmmStatsUiState) {
    val context = LocalContext.current
    // A null section means no trend is held for the selected metric yet.
    val section = data.trendByMetric[data.selectedMetric]
    val metricTitle = stringResource(data.selectedMetric.tabTitleRes())
    // Loading shows only when nothing is held for the metric; a metric that already has a section
    // keeps showing it while trendLoading is true. Empty needs a section with zero points. A null
    // section while trendLoading is false sets neither flag, and the update block clears the
    // chart.
    val isLoading = section == null && data.trendLoading
    val isEmpty = section != null && section.points.isEmpty()

    CommonLineChart(
        loading = isLoading,
        empty = isEmpty,
        factory = { ctx ->
            LineChart(ctx).apply {
                // The factory builds and styles the chart view once, while the update block below
                // reruns with the current section.
                styleChart(this, ctx)
            }
        },
        update = { chart ->
            if (section == null) {
                // Clearing the data keeps the previous metric's lines from staying on screen after
                // a switch to a metric with no section.
                chart.data = null
                chart.invalidate()
            } else {
                drawTrendChart(chart, context, section.points, section, metricTitle)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
    )
}

@Composable
fun TrendTabsSection(
    selected: TopicStatType,
    onSelect: (TopicStatType) -> Unit
) {
    // The enum's declared order is the tab order, and the same list turns a tapped index back into
    // a metric, so the index given as selectedIndex and metrics[index] always agree.
    val metrics = TopicStatType.entries
    // Titles are resolved in the same order as metrics, so the title at position i belongs to
    // metrics[i].
    val tabTitles = metrics.map { stringResource(it.tabTitleRes()) }

    TabRowSegment(
        selectedIndex = metrics.indexOf(selected),
        onSelect = { index -> onSelect(metrics[index]) },
        modifier = Modifier.fillMaxWidth(),
        equalWidth = true
    ) {
        Tabs(tabTitles)
    }
}

@StringRes
private fun TopicStatType.tabTitleRes(): Int = when (this) {
    TopicStatType.TotalVolume -> R.string.amm_stats_total_volume
    TopicStatType.TotalLiquidity -> R.string.amm_stats_total_liquidity
}

@Composable
fun HeaderRow(onClose: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.amm_data),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.textPrimary,
            style = withDefaultWeight(AppTheme.typography.title)
        )
        // A 12dp corner radius on a 24dp box makes the close button a circle, pinned to the end of
        // the row while the title stays centred over the full width.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.buttonBackground)
                .noRippleClickable { onClose() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary,
                modifier = Modifier.size(14.dp)
            )
        }
    }
}

// ========== Stat Rows ==========

@Composable
private fun StatRow(label: String, value: String) {
    LabelValueItem(
        modifier = Modifier.fillMaxWidth(),
        label = label,
        labelStyle = AppTheme.typography.body,
        labelColor = AppTheme.colors.textSecondary,
        value = value,
        valueStyle = withDefaultWeight(AppTheme.typography.body),
        valueColor = AppTheme.colors.textPrimary
    )
}

@Composable
fun StatRowsSection(data: AmmStatsUiState) {
    val stats = data.stats
    val currency = data.currency
    // The placeholder replaces each value whenever stats is null, so all rows show it at once
    // rather than only some of them.
    val placeholder = stringResource(R.string.double_dash_placeholder)

    Column(modifier = Modifier.fillMaxWidth()) {
        StatRow(
            label = stringResource(R.string.amm_stats_market_count),
            value = stats?.marketCountText ?: placeholder
        )
        Spacer(Modifier.height(8.dp))
        // Volume and fee labels take the currency as a format argument, so the unit shown comes
        // from data.currency and not from the stats object.
        StatRow(
            label = stringResource(R.string.amm_stats_one_day_volume_with_unit, currency),
            value = stats?.oneDayDealText ?: placeholder
        )
        Spacer(Modifier.height(8.dp))
        StatRow(
            label = stringResource(R.string.amm_stats_seven_day_volume_with_unit, currency),
            value = stats?.sevenDayDealText ?: placeholder
        )
        Spacer(Modifier.height(8.dp))
        StatRow(
            label = stringResource(R.string.amm_stats_cumulative_volume_with_unit, currency),
            value = stats?.allDealText ?: placeholder
        )
        Spacer(Modifier.height(8.dp))
        // The divider splits the three volume rows and market count above from the three fee rows
        // below.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
        Spacer(Modifier.height(8.dp))
        StatRow(
            label = stringResource(R.string.amm_stats_one_day_fee_with_unit, currency),
            value = stats?.oneDayFeeText ?: placeholder
        )
        Spacer(Modifier.height(8.dp))
        StatRow(
            label = stringResource(R.string.amm_stats_seven_day_fee_with_unit, currency),
            value = stats?.sevenDayFeeText ?: placeholder
        )
        Spacer(Modifier.height(8.dp))
        StatRow(
            label = stringResource(R.string.amm_stats_cumulative_fee_with_unit, currency),
            value = stats?.allFeeText ?: placeholder
        )
    }
}

@Composable
fun SummaryCardsSection(
    data: AmmStatsUiState,
    onInfoClick: () -> Unit
) {
    val placeholder = stringResource(R.string.double_dash_placeholder)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.cardBackground)
            .border(1.dp, AppTheme.colors.divider, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 16.dp)
    ) {
        SummaryColumn(
            content = {
                Text(
                    text = stringResource(R.string.avg_apy),
                    modifier = Modifier.weight(1f, false),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
                Spacer(Modifier.width(2.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_explain_circle_s24),
                    contentDescription = null,
                    tint = AppTheme.colors.textSecondary,
                    modifier = Modifier
                        .size(14.dp)
                        .noRippleClickable { onInfoClick() }
                )
            },
            value = data.stats?.incomeRateText ?: placeholder
        )
        // The second column has no icon, so its label is a single Text with the currency inserted
        // into the liquidity title.
        SummaryColumn(
            content = {
                Text(
                    text = stringResource(R.string.amm_stats_total_liquidity_with_unit, data.currency),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
            },
            value = data.stats?.liquidityText ?: placeholder
        )
    }
}
