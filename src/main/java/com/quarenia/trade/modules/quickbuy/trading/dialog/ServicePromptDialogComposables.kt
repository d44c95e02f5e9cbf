/*
 * Supplies the service prompt's dialog body and a composable that shows the whole prompt with
 * empty callbacks, both as stored lambdas. ServicePromptDialog passes contentLambda as its
 * content. The body first calls FixDialogNavigationBarColor and then lays out the prompt text in a
 * fixed-height, scrollable column.
 */
package com.quarenia.trade.modules.quickbuy.trading.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

internal object ServicePromptDialogComposables {

    val contentLambda: @Composable () -> Unit = {
        servicePromptContent()
    }

    val previewLambda: @Composable () -> Unit = {
        servicePromptPreview()
    }

    @Composable
    private fun servicePromptContent() {
        // Runs inside the dialog content, so LocalView belongs to the dialog's view tree and the
        // parent walk can reach the DialogWindowProvider.
        FixDialogNavigationBarColor()
        // The height is fixed at 285dp with vertical scrolling, so longer text scrolls rather than
        // resizing the dialog.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(285.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.quick_buy_service_prompt_content),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.textSecondary
            )
        }
    }

    @Composable
    private fun servicePromptPreview() {
        // With empty callbacks, confirming or closing notifies no one.
        ServicePromptDialog(
            onDismiss = {},
            onConfirm = {},
        )
    }
}
