/*
 * Shows a withdrawal-address risk dialog that only lets the user confirm after ticking three
 * acknowledgement checkboxes. The checkbox states live here, and one combined flag drives both the
 * enabled state of the positive button and the guard in the confirm handler. Closing and
 * cancelling are handled by CommonDialog through the callbacks passed in. AckRow draws each
 * checkbox row, and DialogTitle is a public centred title also used by this dialog.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonDialog

/**
 * Visibility is owned by the caller through the shared MutableState. When no onCancel is given,
 * cancelling calls the same callback as dismissing.
 */
@Composable
fun WithdrawAddressRiskWarnDialog(
    visible: MutableState<Boolean>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit = onDismiss,
) {
    // Each acknowledgement is remembered separately, and nothing here clears it when visible
    // changes.
    val addressSecurityChecked = remember { mutableStateOf(false) }
    val transfersIrreversibleChecked = remember { mutableStateOf(false) }
    val disclaimerChecked = remember { mutableStateOf(false) }

    // Because it reads the three state values, this is recomputed on every recomposition, so any
    // toggle updates both positiveEnable and the handler below. For example, two ticks out of
    // three gives false: the button is disabled and handleConfirm does nothing.
    val allChecked =
        addressSecurityChecked.value &&
            transfersIrreversibleChecked.value &&
            disclaimerChecked.value
    // Confirming only takes effect once every risk item has been acknowledged
    val handleConfirm = {
        if (allChecked) {
            // The dialog is hidden before onConfirm runs, so the callback sees it already closed.
            visible.value = false
            onConfirm()
        }
    }

    CommonDialog.confirmCenterDialog(
        visible = visible,
        title = { DialogTitle(stringResource(R.string.withdrawal_address_risk_reminder_title)) },
        onConfirm = handleConfirm,
        onDismiss = onDismiss,
        onCancel = onCancel,
        applyNavBarBottomPadding = false,
        contentSlot = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.withdrawal_address_risk_reminder_tip),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )

                Spacer(modifier = Modifier.height(16.dp))

                AckRow(
                    checked = addressSecurityChecked.value,
                    onCheckedChange = { addressSecurityChecked.value = it },
                    text = stringResource(R.string.withdrawal_address_risk_reminder_address_security),
                )

                AckRow(
                    checked = transfersIrreversibleChecked.value,
                    onCheckedChange = { transfersIrreversibleChecked.value = it },
                    text = stringResource(R.string.withdrawal_address_risk_reminder_transfers_irreversible),
                )

                AckRow(
                    checked = disclaimerChecked.value,
                    onCheckedChange = { disclaimerChecked.value = it },
                    text = stringResource(R.string.withdrawal_address_risk_reminder_disclaimer),
                )
            }
        },
        positiveEnable = allChecked,
    )
}

/**
 * Stateless row. The caller owns the checked value and must write it back in onCheckedChange,
 * otherwise the box will not toggle.
 */
@Composable
private fun AckRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String,
) {
    // Top alignment keeps the checkbox level with the first line when the label wraps onto several
    // lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the checkbox handles taps, because the Row and the label have no click handler.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.primary,
                uncheckedColor = AppTheme.colors.border,
            )
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodySmall,
        )
    }
}

/**
 * Fills the full width so that textAlign applies across the dialog, and the bottom padding
 * separates it from the content slot.
 */
@Composable
fun DialogTitle(
    text: String,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 8.dp,
                end = 8.dp,
                bottom = 16.dp,
            ),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.title,
        textAlign = textAlign,
    )
}
