/*
 * Shows the quick-buy service prompt through infoCenterDialog and keeps its visibility in a local
 * flag that starts true. Both confirming and a close request clear the flag. An effect watching
 * the flag then calls onDismiss. On confirm, onConfirm runs first inside the click and onDismiss
 * follows later from the effect.
 */
package com.quarenia.trade.modules.quickbuy.trading.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.infoCenterDialog

@Composable
fun ServicePromptDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = onDismiss
) {
    // The flag survives recomposition and resets to true only when this composable leaves and
    // re-enters composition.
    val dialogState = remember { mutableStateOf(true) }
    infoCenterDialog(
        dialogShow = dialogState,
        title = stringResource(R.string.quick_buy_service_prompt_title),
        titleAlign = TextAlign.Center,
        confirmText = stringResource(R.string.quick_buy_service_prompt_confirm),
        onConfirm = {
            dialogState.value = false
            onConfirm()
        },
        onRequestClose = {
            dialogState.value = false
        },
        content = ServicePromptDialogComposables.contentLambda
    )
    // The effect is keyed on the flag, so it restarts on each change; on the first pass the flag
    // is true and nothing is called.
    LaunchedEffect(dialogState.value) {
        if (!dialogState.value) onDismiss()
    }
}
