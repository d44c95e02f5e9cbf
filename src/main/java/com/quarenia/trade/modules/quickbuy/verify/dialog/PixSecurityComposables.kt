/*
 * Supplies two standalone composable lambdas for previews. One is a left-aligned label asking to
 * confirm a Pix key. The other renders PixSecurityVerificationDialog with an empty key and no-op
 * callbacks.
 */
package com.quarenia.trade.modules.quickbuy.verify.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withDefaultWeight
import com.quarenia.trade.play.R

object PixSecurityComposables {

    val previewLabelContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.quick_buy_confirm_pix_key),
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body.withDefaultWeight(),
        )
    }

    /**
     * showState starts true so the dialog is visible on first composition, and remember keeps that
     * state across recompositions. Every callback is an empty lambda, so interacting with the
     * preview triggers no action.
     */
    val previewDialogContent: @Composable () -> Unit = {
        val showState = remember { mutableStateOf(true) }
        PixSecurityVerificationDialog(
            showState = showState,
            pixKey = "",
            onKeyChange = {},
            onDismiss = {},
            onCancel = {},
            onConfirm = {},
        )
    }
}
