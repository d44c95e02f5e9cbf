/*
 * Shows a loading dialog built from the shared progress content. Back press, and outside taps when
 * enabled, only invoke onDismiss, so the caller must stop composing it to close it.
 */
package com.quarenia.trade.widget.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

@Composable
fun ProgressDialog(dismissOnClickOutside: Boolean = false, onDismiss: (() -> Unit)? = null) {
    Dialog(
        onDismissRequest = { onDismiss?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = dismissOnClickOutside,
            securePolicy = SecureFlagPolicy.SecureOff
        ),
        content = CommonDialogSingletons.progressContentLambda
    )
}
