/*
 * Lays out the stats sheet from top to bottom as header, summary cards, stat rows, trend tabs and
 * chart, reading from the given state and turning each click into an AmmStatsViewAction passed to
 * onAction, so this composable keeps no state of its own.
 */
package com.quarenia.trade.modules.invest.amm.topic.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

@Composable
fun AmmStatsScreen(
    state: AmmStatsUiState,
    onAction: (AmmStatsViewAction) -> Unit,
) {
    // Only the top corners are rounded, to match a sheet that rises from the bottom of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.background,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderRow(onClose = { onAction(AmmStatsViewAction.OnCloseClick) })
        Spacer(modifier = Modifier.height(16.dp))
        SummaryCardsSection(state, onInfoClick = { onAction(AmmStatsViewAction.OnApyExplainClick) })
        Spacer(modifier = Modifier.height(12.dp))
        StatRowsSection(state)
        Spacer(modifier = Modifier.height(24.dp))
        // The highlighted tab comes from state.selectedMetric, so it changes only after the view
        // model updates the state in response to OnTrendTabSelect.
        TrendTabsSection(
            state.selectedMetric,
            onSelect = { onAction(AmmStatsViewAction.OnTrendTabSelect(it)) }
        )
        Spacer(modifier = Modifier.height(16.dp))
        TrendChartSection(data = state)
    }
}
