/*
 * Renders the index-price panel of a perpetual market screen from an IndexInfoUiState: a centered
 * spinner during a first load, otherwise a bordered table of source rows followed by a clickable
 * description text. IndexInfoContent picks between the two branches. IndexSourcesTable stacks a
 * header row, a divider and either an empty placeholder or one data row per source. Header and
 * data rows share the same four column weights so their cells line up. The caller's onClick
 * reaches only the description text.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.indexinfo

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.common.LoadingIcon
import com.quarenia.trade.widget.compose.common.TextHighlights

/**
 * Because the spinner branch also needs an empty list, a refresh with sources already present
 * keeps the table on screen, and an idle state with no sources shows the table with its empty
 * placeholder.
 */
@Composable
fun IndexInfoContent(
    uiState: IndexInfoUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Show the loading indicator only while nothing has been loaded yet
    if (uiState.isLoading && uiState.sources.isEmpty()) {
        // The caller's modifier goes to whichever container is chosen, so it applies to the
        // spinner box and the column alike.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            LoadingIcon()
        }
    } else {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            IndexSourcesTable(sources = uiState.sources)
            // The description gets a fresh Modifier with its own top padding, because the caller's
            // modifier was already used by the enclosing column.
            IndexInfoDescription(
                onClick = onClick,
                modifier = Modifier.padding(top = 16.dp),
            )
        }
    }
}

@Composable
private fun IndexInfoDescription(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = stringResource(R.string.index_info_description)
    // Clicks on the highlighted text are forwarded to the caller-supplied onClick.
    TextHighlights(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.typography.bodyLarge,
        normalColor = AppTheme.colors.textSecondary,
        highlightColor = AppTheme.colors.primary,
        highlightStyle = AppTheme.typography.bodyLarge,
        onClick = { onClick() },
    )
}

@Composable
private fun IndexSourcesHeaderRow(
    modifier: Modifier = Modifier,
) {
    // Weights 1, 1.3, 1.4 and 0.6 add up to 4.3, so the price column, for example, takes 1.4 /
    // 4.3, about 33% of the row. IndexSourceDataRow must keep the same weights and alignments, or
    // its cells drift away from these headings.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.index_price_exchange),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.bodyMedium,
            textAlign = TextAlign.Start,
        )
        Text(
            text = stringResource(R.string.trading_pair),
            modifier = Modifier.weight(1.3f),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.price),
            modifier = Modifier.weight(1.4f),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.index_price_weight),
            modifier = Modifier.weight(0.6f),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.bodyMedium,
            textAlign = TextAlign.End,
        )
    }
}

@Composable
private fun IndexSourceDataRow(
    item: IndexInfoItem,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Item strings are shown as given, with no formatting here, so prices and weights must
        // arrive already formatted.
        Text(
            text = item.exchangeName,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium.withMediumWeight(),
            textAlign = TextAlign.Start,
        )
        Text(
            text = item.market,
            modifier = Modifier.weight(1.3f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium.withMediumWeight(),
            textAlign = TextAlign.Center,
        )
        Text(
            text = item.lastPrice,
            modifier = Modifier.weight(1.4f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium.withMediumWeight(),
            textAlign = TextAlign.Center,
        )
        Text(
            text = item.weight,
            modifier = Modifier.weight(0.6f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium.withMediumWeight(),
            textAlign = TextAlign.End,
        )
    }
}

@Composable
private fun IndexSourcesTable(
    sources: List<IndexInfoItem>,
    modifier: Modifier = Modifier,
) {
    // The border wraps header, divider and body together, with 12dp rounded corners around the
    // whole table.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppTheme.colors.border,
                shape = RoundedCornerShape(12.dp),
            ),
    ) {
        IndexSourcesHeaderRow(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
        HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.border)
        // The top 4dp plus each row's 4dp vertical padding puts 8dp between the divider and the
        // first row. The bottom 12dp adds to the last row's 4dp, leaving 16dp before the border.
        Column(modifier = Modifier.padding(top = 4.dp, bottom = 12.dp)) {
            if (sources.isEmpty()) {
                // The fixed 136dp height keeps the table from collapsing when there are no
                // sources.
                ListEmpty(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(136.dp),
                    text = stringResource(R.string.temporary_no_data),
                    topWeight = 0.5f,
                )
            } else {
                // Every source is composed at once, in list order, inside a plain Column with no
                // lazy list.
                sources.forEach { item ->
                    IndexSourceDataRow(
                        item = item,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    )
                }
            }
        }
    }
}
