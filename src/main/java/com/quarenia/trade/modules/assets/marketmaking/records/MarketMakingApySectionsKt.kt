/*
 * Builds the stateless Compose pieces of a market-making APY dialog: a header with a centered
 * title and close button, a maximum-yield caption, a line chart of kline data, a two-entry legend
 * and period tabs. Callers pass in data, the selection and callbacks, and the close and tab
 * callbacks report user actions back. The chart is an MPAndroidChart LineChart hosted through
 * CommonLineChart: its factory configures the view, and its update block pushes the current data
 * into it.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.tabrow.TabRowSegment
import com.quarenia.composeui.widget.tabrow.Tabs
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.chart.CommonLineChart
import com.github.mikephil.charting.charts.LineChart
import com.quarenia.trade.modules.assets.helper.AssetsHistoryChart

/**
 * Serves both as the close button's side length and, plus SmallSpacing, as HeaderRow's leading
 * spacer width, so the two sides of the title stay equal when it changes.
 */
private val SectionPadding = 24.dp

private val SmallSpacing = 4.dp

@Composable
fun TopMaxYieldSection(
    title: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.market_making_apy_max),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        Text(
            text = title,
            color = AppTheme.colors.text,
            style = AppTheme.typography.title.medium(),
        )
    }
}

@Composable
fun ChartSection(
    data: YieldSection?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // True only when data exists and its list is empty; null data gives false, so a missing
    // section is not flagged as empty.
    val empty = data?.klineList?.isEmpty() == true

    // When data is null, update passes an empty list to the chart helper. Only a non-empty list
    // sets the marker's startTimeSec, taken from the first value of the first kline.
    CommonLineChart(
        loading = isLoading,
        empty = empty,
        modifier = modifier.fillMaxWidth().height(270.dp),
        factory = { context ->
            LineChart(context).apply {
                val assetsHistoryChart = AssetsHistoryChart(context, this)
                renderer = HighlightLineChartRenderer(this)
                extraTopOffset = 8f
                // Forces exactly five evenly spaced x-axis labels instead of letting the chart
                // choose the count.
                xAxis.setLabelCount(5, true)
                marker = MarketMakingApyMarkerView(context, this)
                // The update block reads the helper back with a hard cast on tag, so nothing else
                // may overwrite the tag or that cast throws.
                tag = assetsHistoryChart
            }
        },
        update = { chart ->
            val assetsHistoryChart = chart.tag as AssetsHistoryChart
            val klines = data?.klineList.orEmpty()
            assetsHistoryChart.setChartData(klines)
            if (klines.isNotEmpty()) {
                (chart.marker as? MarketMakingApyMarkerView)?.startTimeSec = klines[0][0].toLong()
            }
        },
    )
}

@Composable
fun HeaderRow(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Same width as the close button and its spacer, so the title stays centered
        Spacer(modifier = Modifier.width(SectionPadding + SmallSpacing))

        // Weight 1f lets the title take all width left between the two equal side blocks. Long
        // titles wrap to two lines and then end in an ellipsis.
        Text(
            text = stringResource(R.string.market_making_apy_dialog_title, title),
            color = AppTheme.colors.text,
            style = AppTheme.typography.subtitle.bold(),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        Spacer(modifier = Modifier.width(SmallSpacing))

        // A 24dp box clipped with a 12dp corner radius (half its side) makes the close button a
        // circle. The 14dp icon is centered inside it.
        Box(
            modifier = Modifier
                .size(SectionPadding)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.background)
                .clickableFastFilter { onClose() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.text,
            )
        }
    }
}

@Composable
private fun LegendItem(colorRes: Int, textRes: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 40dp by 2dp bar in the given color stands in for a chart line sample.
        Box(
            modifier = Modifier
                .width(40.dp)
                .height(2.dp)
                .background(colorResource(colorRes)),
        )

        Text(
            text = stringResource(textRes),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
    }
}

@Composable
fun LegendSection(modifier: Modifier = Modifier) {
    // Right-aligns the two entries, the 1-day APY above the 7-day APY.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.End,
    ) {
        LegendItem(
            colorRes = R.color.color_bamboo_500,
            textRes = R.string.market_making_one_day_apy,
        )
        LegendItem(
            colorRes = R.color.color_sunset_500,
            textRes = R.string.market_making_seven_day_apy,
        )
    }
}

@Composable
fun TimeTabsSection(
    selected: ApyPeriod,
    onSelect: (ApyPeriod) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The enum's declaration order fixes the tab order. Labels are built from the same list, so
    // tab index i, its label and periods[i] always match.
    val periods = ApyPeriod.entries
    val tabs = periods.map { stringResource(id = it.labelRes) }

    // indexOf turns the selected period into the highlighted index, and onSelect maps a tapped
    // index back to its period, e.g. index 1 gives the second declared entry.
    TabRowSegment(
        modifier = modifier.fillMaxWidth(),
        selectedIndex = periods.indexOf(selected),
        onSelect = { onSelect(periods[it]) },
    ) {
        Tabs(tabs)
    }
}
