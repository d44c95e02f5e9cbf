/*
 * Builds a column of tappable, centred labels from a list of action-to-label pairs picked by
 * whether the strategy is finished. Each row reports its MoreAction through onSelected, and a
 * trailing cancel row calls onDismiss.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.modules.perpetual.strategy.detail.dialog.StrategyMoreDialogFragment.MoreAction

/**
 * The "more" sheet of a grid strategy: a running strategy offers trigger price, reserved margin,
 * take-profit/stop-loss and copying its parameters; a finished one only copying them.
 */
@Composable
fun StrategyMoreContent(
    isHistoryStrategy: Boolean,
    onSelected: (MoreAction) -> Unit,
    onDismiss: () -> Unit,
) {
    // Each MoreAction is paired with the string resource of its label, and the list order is the
    // order of the rows on screen; COPY_PARAMS is the last row in both lists.
    val actions = if (isHistoryStrategy) {
        listOf(MoreAction.COPY_PARAMS to R.string.perpetual_strategy_grid_copy_parameters)
    } else {
        listOf(
            MoreAction.ADJUST_PRESET_TRIGGER_PRICE to R.string.perpetual_strategy_grid_adjust_preset_trigger_price,
            MoreAction.ADJUST_RESERVED_MARGIN to R.string.perpetual_strategy_grid_adjust_reserved_margin,
            MoreAction.TAKE_PROFIT_STOP_LOSS to R.string.perpetual_take_profit_stop_loss,
            MoreAction.COPY_PARAMS to R.string.perpetual_strategy_grid_copy_parameters,
        )
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Each pair is destructured into its action and label. Because clickable comes before
        // padding, the whole padded full-width row takes the tap, not only the text.
        actions.forEach { (action, label) ->
            Text(
                text = stringResource(label),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().clickable { onSelected(action) }.padding(vertical = 16.dp)
            )
            // A divider follows every action row, the last one included, so it also separates the
            // actions from the cancel row.
            HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
        }
        // Cancel only calls onDismiss and reports no MoreAction; the secondary text colour sets it
        // apart from the actions above.
        Text(
            text = stringResource(R.string.cancel),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onDismiss).padding(vertical = 16.dp)
        )
    }
}
