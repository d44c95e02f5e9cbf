/*
 * Draws one full-width row with a label on the left and the transaction hash pushed to the right
 * by SpaceBetween. The hash becomes tappable and underlined only when the hash is non-empty and
 * explorerUrl is non-null. The composable never opens the link itself; it only calls onClick, so
 * the caller decides what a tap does.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import com.quarenia.composeui.theme.withMediumWeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

@Composable
fun TxHashItem(
    txHash: String?,
    explorerUrl: String?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.exchange_hash),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.textStyles,
        )
        // isNullOrEmpty treats an empty string like null, so a missing hash shows as "--"; its
        // contract smart-casts txHash to String in the else branch.
        Text(
            text = if (txHash.isNullOrEmpty()) "--" else txHash,
            // Clickable and underlined only when there is a hash and a link to open
            modifier = if (txHash.isNullOrEmpty() || explorerUrl == null) {
                // explorerUrl is checked only for null, so an empty URL still makes the hash
                // clickable.
                Modifier
            } else {
                Modifier.clickable(onClick = onClick)
            },
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.textStyles.withMediumWeight().copy(
                textDecoration = if (txHash.isNullOrEmpty() || explorerUrl == null) {
                    // Uses the same condition as the clickable modifier, so the underline appears
                    // exactly when the text can be tapped; the two checks must be changed
                    // together.
                    null
                } else {
                    TextDecoration.Underline
                },
            ),
        )
    }
}
