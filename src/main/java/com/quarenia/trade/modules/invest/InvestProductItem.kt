package com.quarenia.trade.modules.invest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.widget.compose.common.AssetIcon

/**
 * One earn product row of the markets' invest tab: the asset's icon and code, and its rate text
 * (already formatted, e.g. "5.20%") at the end. The caller makes the row clickable.
 */
@Composable
fun InvestProductItem(
    asset: String,
    rate: String,
    modifier: Modifier = Modifier,
    showLabel: Boolean = false,
    desc: String? = null,
) {
    Row(
        modifier = modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AssetIcon(model = asset, size = 24f)
        Text(
            text = if (desc.isNullOrEmpty()) asset else "$asset  $desc",
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        // showLabel marks a product whose subscription counts toward the user's benefits.
        if (showLabel) {
            Text(
                text = "+",
                color = AppTheme.colors.up,
                style = AppTheme.typography.body,
            )
        }
        Text(
            text = rate,
            color = AppTheme.colors.up,
            style = AppTheme.typography.body,
        )
    }
}
