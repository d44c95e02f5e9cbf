/*
 * Composable pieces of the assets-history dialog, laid out from top to bottom: a header with a
 * centered title and a close button, a segmented tab row for the time range, a fixed-height line
 * chart and a footer tip. Each piece takes its data as parameters and reports taps only through
 * callbacks, so the caller owns all state. The chart keeps an AssetsHistoryChart helper in the
 * LineChart's tag. The factory creates that helper once per view, and each update reads it back to
 * push new kline data.
 */
package com.quarenia.trade.widget.dialog.assetshistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.AppTypography
import com.quarenia.composeui.widget.tabrow.TabRowSegment
import com.quarenia.composeui.widget.tabrow.Tabs
import com.quarenia.trade.modules.assets.helper.AssetsHistoryChart
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.chart.CommonLineChart
import com.github.mikephil.charting.charts.LineChart

/**
 * One icon size serves both the close button and the leading spacer, so the title stays centered.
 */
private val HeaderIconSize = 24.dp
private val Spacing = 4.dp
private val ChartHeight = 270.dp

@Composable
internal fun HeaderRow(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This spacer's width is icon plus gap, the same as the gap and close box on the right, so
        // the weighted title is centered in the row.
        Spacer(modifier = Modifier.width(HeaderIconSize + Spacing))
        Text(
            text = stringResource(R.string.assets_history),
            modifier = Modifier.weight(1f),
            style = AppTypography.withMediumWeight(AppTheme.textStyles.title),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.width(Spacing))
        // A 24dp box clipped to a 12dp corner radius makes a circle, and tapping it calls onClose.
        Box(
            modifier = Modifier
                .size(HeaderIconSize)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.bgSecondary)
                .clickableFastFilter(onClick = onClose),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.textPrimary,
            )
        }
    }
}

@Composable
internal fun TimeTabsSection(
    selectedTimeType: AssetsHistoryTimeType,
    onSelect: (AssetsHistoryTimeType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tabs follow enum declaration order, so a clicked index maps straight back: index 1 gives
    // D90.
    val timeTypes = AssetsHistoryTimeType.entries
    val titles = timeTypes.map { stringResource(it.titleRes) }
    // selectedTimeType is always one of the entries, so the index is never -1.
    val selectedIndex = timeTypes.indexOf(selectedTimeType)

    TabRowSegment(
        selectedIndex = selectedIndex,
        onSelect = { clickedIndex -> onSelect(timeTypes[clickedIndex]) },
        modifier = modifier.fillMaxWidth(),
        content = { Tabs(titles) },
    )
}

@Composable
internal fun ChartSection(
    section: AssetsHistorySection?,
    isLoading: Boolean,
    displayMode: HistoryValueMode,
    asset: String,
    modifier: Modifier = Modifier,
) {
    // The empty state shows only when a section exists and its kline list is empty, while a null
    // section gives false.
    CommonLineChart(
        loading = isLoading,
        empty = section?.klineList?.isEmpty() == true,
        modifier = modifier
            .fillMaxWidth()
            .height(ChartHeight),
        factory = { context ->
            LineChart(context).apply {
                // The helper and its display strategy are built once, when the view is created,
                // and stored in the tag, which update casts back to AssetsHistoryChart.
                tag = AssetsHistoryChart(context, this, displayMode.toHelperStrategy(asset))
            }
        },
        update = { chart ->
            (chart.tag as AssetsHistoryChart).setSimpleChartData(section?.klineList.orEmpty())
        },
    )
}

@Composable
internal fun FooterTipSection(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.assets_history_update_tips),
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.textStyles.caption,
    )
}
