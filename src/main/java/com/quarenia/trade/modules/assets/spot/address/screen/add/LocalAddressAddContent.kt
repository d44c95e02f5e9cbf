/*
 * Renders a form for adding a local address account that holds no state of its own: the caller
 * passes in every text and flag, and edits and taps come back through callbacks. AddressInputField
 * draws a labelled single-line box, used here for the account entry. The remark is shown through a
 * separate trigger field that only reports clicks, and a confirm button sits at the bottom.
 * Because nothing is remembered here, the caller must feed each onAddressChange value back in as
 * address, or typed characters will not appear.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.add

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.themed
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R

/**
 * The field shows only the value it is given, so the caller's onValueChange must update that
 * value. An empty supportingText means no hint is drawn. When highlighted is true the border uses
 * the primary colour instead of the border colour.
 */
@Composable
private fun AddressInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    supportingText: String = "",
    highlighted: Boolean = false,
    options: KeyboardOptions = KeyboardOptions.Default,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = label,
            color = AppTheme.colors.text,
            style = AppTheme.typography.label,
        )

        // The box has a fixed 44dp height and CenterStart alignment, so the single-line text sits
        // vertically centred. The padding comes after the border in the chain, so the text starts
        // 12dp inside the outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .border(
                    width = 1.dp,
                    color = if (highlighted) AppTheme.colors.primary else AppTheme.colors.border,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The text style is built from the themed body style with textPrimary copied in. The
            // cursor uses its own theme colour through a SolidColor brush.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = AppTheme.typography.body.themed().copy(color = AppTheme.colors.textPrimary),
                keyboardOptions = options,
                singleLine = true,
                cursorBrush = SolidColor(AppTheme.colors.cursor),
                decorationBox = { innerTextField ->
                    // Hint text is drawn only while the field is empty
                    if (value.isEmpty() && supportingText.isNotEmpty()) {
                        // The hint uses textSecondary so it reads differently from entered text,
                        // which uses textPrimary.
                        Text(
                            text = supportingText,
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.body,
                        )
                    }
                    innerTextField()
                },
            )
        }
    }
}

/**
 * highlighted reaches only the account field's border. remarkEnabled defaults to false and is
 * handed to the remark trigger. The confirm button calls onConfirm without checking address here.
 */
@Composable
fun LocalAddressAddContent(
    address: String,
    remark: String,
    highlighted: Boolean,
    onAddressChange: (String) -> Unit,
    onRemarkClick: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    remarkEnabled: Boolean = false,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background),
    ) {
        // weight(1f) gives the form all the height the button does not use, so the button stays
        // pinned to the bottom of the full-size column.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            AddressInputField(
                label = stringResource(R.string.local_address_account_label),
                value = address,
                onValueChange = onAddressChange,
                supportingText = stringResource(R.string.input_quarenia_account),
                highlighted = highlighted,
                options = KeyboardOptions(keyboardType = KeyboardType.Text),
            )
            // This screen receives the remark only for display and has no remark edit callback.
            // Any change to it depends on the caller responding to onRemarkClick.
            AddressRemarkTriggerField(
                title = stringResource(R.string.address_remark_optional),
                value = remark,
                onClick = onRemarkClick,
                enabled = remarkEnabled,
            )
        }

        // The button has the same 16dp horizontal inset as the form above it.
        FillButtonContent(
            text = stringResource(R.string.confirm),
            onClick = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            colors = FillButtonStyles.primaryColorPositive(),
            size = ButtonSizes.largeSpec,
        )
    }
}
