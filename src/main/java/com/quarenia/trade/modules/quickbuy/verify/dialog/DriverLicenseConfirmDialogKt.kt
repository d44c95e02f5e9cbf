/*
 * Shows a modal asking whether the user holds a driver license, offering a confirm button, a
 * decline button and a close icon. DriverLicenseConfirmDialog decides visibility from its show
 * flag and hosts the private content in a platform Dialog. It passes all three callbacks through
 * unchanged, so the caller decides what each choice does and must set show to false to hide the
 * dialog. A back press reaches onClose through onDismissRequest, while taps outside the dialog are
 * ignored.
 */
package com.quarenia.trade.modules.quickbuy.verify.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.DialogBackgroundShape
import com.quarenia.composeui.theme.DialogShape
import com.quarenia.composeui.theme.asTitle
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonStyleDefaults
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.modules.quickbuy.trading.dialog.FixDialogNavigationBarColor
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableArea
import com.quarenia.trade.utils.extensions.compose.rememberClickAction

/**
 * Builds the dialog body as a Card wrapping a Box, so the close icon can overlay the top-end
 * corner above the column of text and buttons. Each button only invokes its callback and never
 * hides the dialog itself.
 */
@Composable
private fun CpfDriverLicenseConfirmContent(
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Zero elevation keeps the card flat. The Box inside paints the same background colour in
    // DialogBackgroundShape over the card's container colour.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = DialogShape,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.colors.background, DialogBackgroundShape)
        ) {
            // The 24dp padding and 24dp spacing separate the title-and-message block from the
            // button block below it.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.prompt),
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.body.asTitle()
                    )
                    Text(
                        text = stringResource(R.string.quick_buy_driver_license_dialog_content),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodySmall
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The filled button maps to onConfirm and the action button below it to
                    // onCancel. Both use the same default style, so only the component type sets
                    // them apart visually.
                    FillButton(
                        text = stringResource(R.string.quick_buy_has_license),
                        onClick = rememberClickAction("confirm") { onConfirm() },
                        modifier = Modifier.fillMaxWidth(),
                        style = ButtonStyleDefaults.defaultStyle()
                    )
                    ActionButton(
                        text = stringResource(R.string.quick_buy_no_license),
                        onClick = rememberClickAction("cancel") { onCancel() },
                        modifier = Modifier.fillMaxWidth(),
                        style = ButtonStyleDefaults.defaultStyle()
                    )
                }
            }
            // The icon is declared after the Column inside the Box, so it is drawn on top at
            // TopEnd. A 40dp size minus 12dp padding on each side leaves a 16dp area for the
            // glyph, and tapping it calls onClose.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .padding(12.dp)
                    .clickableArea { onClose() }
                    .align(Alignment.TopEnd),
                tint = AppTheme.colors.icon
            )
        }
    }
}

@Composable
fun DriverLicenseConfirmDialog(
    show: Boolean,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // When show is false nothing is composed, so the dialog window is removed rather than hidden.
    if (show) {
        // Back press triggers onDismissRequest, which is onClose. Setting dismissOnClickOutside to
        // false means a tap on the scrim does nothing, so the user must pick a button or the icon.
        Dialog(
            onDismissRequest = onClose,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false
            )
        ) {
            // Runs inside the dialog's own window composition, before the content is laid out.
            FixDialogNavigationBarColor()
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                CpfDriverLicenseConfirmContent(onClose, onConfirm, onCancel)
            }
        }
    }
}
