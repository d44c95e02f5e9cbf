/*
 * Draws the filter sheet as one Compose column: a header with a close mark, the market as a
 * tappable row, a row of status options, and reset and confirm buttons. The status the user picks
 * lives in local state seeded from selectedStrategy. Tapping an option only changes that state,
 * and the caller hears nothing until confirm passes it to onConfirmClick. Choosing a market and
 * closing the sheet are left wholly to the callbacks.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.play.R

/**
 * Content of the strategy-order filter sheet: the market row (opens the market picker) and the
 * status choices; confirm hands the chosen status back, the market stays with the caller.
 */
object PerpetualStrategyFilterPage {

    /** Status values the strategy list understands; "all" clears the status filter. */
    private val statuses = listOf(
        "all" to R.string.all,
        "running" to R.string.running,
        "terminating" to R.string.terminating,
        "terminated" to R.string.finished,
    )

    @Composable
    fun filterContent(
        onCloseClick: () -> Unit,
        onChooseMarketClick: () -> Unit,
        onResetClick: () -> Unit,
        onConfirmClick: (String) -> Unit,
        selectedMarket: String,
        selectedStrategy: String,
    ) {
        // Keyed on selectedStrategy: if the caller passes a new value such as "terminated", the
        // local pick resets to it. If the caller recomposes with the same value, a tap on
        // "running" survives.
        var status by remember(selectedStrategy) { mutableStateOf(selectedStrategy) }
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.filter),
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.weight(1f)
                )
                // The close mark is plain text. Because clickable comes before padding, the 4.dp
                // padding is part of the touch area.
                Text(
                    text = "✕",
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier.clickable(onClick = onCloseClick).padding(4.dp)
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(text = stringResource(R.string.market), color = AppTheme.colors.textSecondary)
            Spacer(Modifier.height(8.dp))
            // Shows selectedMarket exactly as given. A tap only calls onChooseMarketClick, and a
            // new market shows only when the caller passes it back in.
            Text(
                text = selectedMarket,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onChooseMarketClick).padding(vertical = 8.dp)
            )
            Spacer(Modifier.height(16.dp))
            Text(text = stringResource(R.string.status), color = AppTheme.colors.textSecondary)
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The highlight compares raw values with the local state. A selectedStrategy
                // outside the list, such as "", highlights no option, and confirm still sends that
                // value unchanged.
                statuses.forEach { (value, label) ->
                    Text(
                        text = stringResource(label),
                        color = if (value == status) AppTheme.colors.primary else AppTheme.colors.textPrimary,
                        modifier = Modifier.clickable { status = value }.padding(8.dp)
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Reset moves the local pick to "all" and tells the caller, but it does not call
                // onConfirmClick.
                FillButton(
                    text = stringResource(R.string.reset),
                    onClick = {
                        status = "all"
                        onResetClick()
                    },
                    modifier = Modifier.weight(1f)
                )
                // Sends the local pick, which can differ from selectedStrategy after taps or a
                // reset.
                FillButton(
                    text = stringResource(R.string.confirm),
                    onClick = { onConfirmClick(status) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
