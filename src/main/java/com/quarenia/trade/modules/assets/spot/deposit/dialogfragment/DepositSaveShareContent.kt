/*
 * Renders the save-or-share sheet of a deposit address as a stateless Compose column. It derives
 * its title from the asset and chain, and shows the memo line only when asked. The three actions
 * are only forwarded to the caller's callbacks.
 */
package com.quarenia.trade.modules.assets.spot.deposit.dialogfragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

/**
 * The save-or-share sheet of a deposit address: the asset and network, the address, the memo when
 * the chain needs one, and the cancel, save and share actions.
 */
@Composable
fun DepositSaveShareContent(
    assetCode: String,
    chainName: String?,
    address: String?,
    memoName: String,
    memo: String?,
    hasMemo: Boolean,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // An empty or null chain leaves just the asset code, for example "USDT". Otherwise the
        // chain is added in parentheses: "USDT" with "ERC20" gives "USDT (ERC20)".
        Text(
            text = if (chainName.isNullOrEmpty()) assetCode else "$assetCode ($chainName)",
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        // A null address is shown as an empty line rather than being left out.
        Text(text = address.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        // hasMemo alone decides whether this line appears. If it is true and memo is null, the
        // line still shows the label with nothing after it, such as "Memo: ".
        if (hasMemo) {
            Text(
                text = "$memoName: ${memo.orEmpty()}",
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        // Each of the three actions takes weight 1f, so they split the row into equal thirds.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SheetAction(stringResource(R.string.cancel), onCancelClick, Modifier.weight(1f))
            SheetAction(stringResource(R.string.save), onSaveClick, Modifier.weight(1f))
            SheetAction(stringResource(R.string.share), onShareClick, Modifier.weight(1f))
        }
    }
}

/**
 * clickable is applied before padding, so the vertical padding belongs to the action's tap area.
 */
@Composable
private fun SheetAction(text: String, onClick: () -> Unit, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
    )
}
