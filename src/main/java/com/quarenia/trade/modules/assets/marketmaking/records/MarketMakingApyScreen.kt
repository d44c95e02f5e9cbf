/*
 * Draws the market-making APY card: a header with the market name and close action, the max-yield
 * text, period tabs, a chart and a legend. Everything shown comes from uiState, and user actions
 * go out only as RecordEvent values through onEvent, so the screen keeps no state of its own. The
 * data for the chosen period is looked up in sectionByTimeType by selectedTimeType, so a tab shows
 * data as soon as its section is in the map.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

@Composable
fun MarketMakingApyScreen(
    uiState: MarketMakingApyUiState,
    onEvent: (RecordEvent) -> Unit,
) {
    val colors = AppTheme.colors
    // The title below is the only place this placeholder is used.
    val placeholder = stringResource(R.string.double_dash_placeholder)
    // Null until the map holds an entry for the selected period; the title and chart then fall
    // back.
    val section = uiState.sectionByTimeType[uiState.selectedTimeType]
    // Loading only while a request is pending and the selected period has no data yet
    val isLoading = uiState.loadingTimeType != null && section == null

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colors.cardBackground,
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        HeaderRow(
            title = uiState.marketDisplayName.ifEmpty { uiState.market },
            onClose = { onEvent(RecordEvent.CloseClick) }
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            TopMaxYieldSection(
                title = section?.maxYieldText ?: placeholder
            )
            TimeTabsSection(
                selected = uiState.selectedTimeType,
                onSelect = { onEvent(RecordEvent.TimeTypeSelect(it)) }
            )
            // If no request is pending and the period has no section, the chart gets null data
            // with isLoading false.
            ChartSection(
                data = section,
                isLoading = isLoading
            )
            LegendSection()
        }
    }
}
