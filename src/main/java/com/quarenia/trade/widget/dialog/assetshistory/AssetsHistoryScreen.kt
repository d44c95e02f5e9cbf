/*
 * Lays out the assets history dialog as a column of a header, time tabs, a chart and a footer tip.
 * It holds no state of its own: it reads everything from the given UI state and turns header and
 * tab clicks into actions passed to onAction.
 */
package com.quarenia.trade.widget.dialog.assetshistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

@Composable
fun AssetsHistoryScreen(
    uiState: AssetsHistoryUiState,
    onAction: (AssetsHistoryAction) -> Unit,
) {
    // The background is drawn with rounded top corners only, and the children are spaced 16dp
    // apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.background,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        HeaderRow(
            onClose = { onAction(AssetsHistoryAction.OnCloseClick) },
        )
        // Tab clicks are forwarded unchanged; the view model decides whether a fetch starts.
        TimeTabsSection(
            selectedTimeType = uiState.selectedTimeType,
            onSelect = { timeType ->
                onAction(AssetsHistoryAction.OnTimeTypeSelect(timeType))
            },
        )
        ChartSection(
            section = uiState.section,
            isLoading = uiState.isLoading,
            displayMode = uiState.displayMode,
            asset = uiState.asset,
        )
        FooterTipSection()
    }
}
