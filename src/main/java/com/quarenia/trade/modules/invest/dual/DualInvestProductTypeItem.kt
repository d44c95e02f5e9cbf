/*
 * Draws one asset header row with its icon, name and overall yield range. Beneath it, and only
 * while the caller-held expanded flag is true, it draws one indented row per market of that asset.
 * The composable keeps no state of its own: the caller owns expanded and flips it through
 * onToggle, and market taps go straight to onMarketClick. Header and market rows both format
 * yields through yieldRange, so "5" and "12" show as "5%~12%", and a missing or equal maximum
 * shows only "5%".
 */
package com.quarenia.trade.modules.invest.dual

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.invest.dual.DualInvestMarket
import com.quarenia.trade.modules.invest.dual.topic.DualInvestAssetItem
import com.quarenia.trade.widget.compose.common.AssetIcon

/**
 * A dual-invest asset row of the markets' invest tab. Tapping the row expands it to list the
 * asset's markets ("BASE/QUOTE" with their yield range); tapping a market opens its products.
 */
@Composable
fun DualInvestProductTypeItem(
    item: DualInvestAssetItem,
    expanded: Boolean,
    onToggle: () -> Unit,
    onMarketClick: (DualInvestMarket) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // clickable comes before padding, so the 12dp vertical padding is part of the tap area
        // too.
        Row(
            modifier = Modifier
                .clickable(onClick = onToggle)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AssetIcon(model = item.asset, size = 24f)
            // weight(1f) lets the name take the free width and pushes the yield text to the row's
            // end.
            Text(
                text = item.asset,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            // The header uses the asset-level minApy and maxApy, not the per-market figures.
            Text(
                text = yieldRange(item.minApy, item.maxApy),
                color = AppTheme.colors.up,
                style = AppTheme.typography.body,
            )
        }
        // While collapsed, no market rows are composed at all; they are not merely hidden.
        if (expanded) {
            item.markets.forEach { market ->
                Row(
                    modifier = Modifier
                        .clickable { onMarketClick(market) }
                        .padding(start = 32.dp, top = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "${market.base}/${market.quote}",
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodySmall,
                    )
                    // The market minimum comes from minAnnualizedYieldOrDefault, while the maximum
                    // may be null, in which case only the minimum is shown.
                    Text(
                        text = yieldRange(market.minAnnualizedYieldOrDefault, market.maxAnnualizedYield),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/** "min%" or "min%~max%" when a different maximum is known. */
private fun yieldRange(min: String, max: String?): String =
    if (max.isNullOrEmpty() || max == min) "$min%" else "$min%~$max%"
