/*
 * Provides the two stateless fields of the add-address form as composables grouped in one object.
 * Each takes its value and flags from the caller and reports taps or edits through callbacks.
 * Neither keeps any state of its own, so the caller must write back every change, clearing
 * included. Both share a title text above an 8dp-spaced column and the same theme colours.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.add

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

/**
 * The two field kinds of the add-address form: a selector row (tapping it opens a picker) and a
 * text field with clear and scan actions. Both show their title above and, when in error, a
 * highlighted value or the invalid text below.
 */
object AddressAddInputFields {

    /**
     * An empty value is replaced by placeholder. enabled turns off only the row's own tap;
     * secondaryClick stays active.
     */
    @Composable
    fun addressSelectorField(
        title: String,
        value: String,
        onClick: () -> Unit,
        secondaryValue: String = "",
        placeholder: String = "",
        secondaryClick: (() -> Unit)? = null,
        isError: Boolean = false,
        enabled: Boolean = true,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
            // With enabled false the row ignores taps but looks the same, since no colour depends
            // on enabled.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled, onClick = onClick)
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = value.ifEmpty { placeholder },
                    modifier = Modifier.weight(1f),
                    color = when {
                        isError -> AppTheme.colors.textSecondary
                        value.isEmpty() -> AppTheme.colors.textTertiary
                        else -> AppTheme.colors.textPrimary
                    },
                    style = AppTheme.typography.body,
                )
                // The secondary text gets its own clickable only when secondaryClick is given, and
                // then it takes the tap itself. Without it, a tap on the text falls through to the
                // row's onClick.
                if (secondaryValue.isNotEmpty()) {
                    Text(
                        text = secondaryValue,
                        modifier = if (secondaryClick != null) Modifier.clickable(onClick = secondaryClick) else Modifier,
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }

    @Composable
    fun addressInputField(
        title: String,
        value: String,
        onValueChange: (String) -> Unit,
        valueHintText: String = "",
        isError: Boolean = false,
        invalidText: String = "",
        readOnly: Boolean = false,
        onClearClick: () -> Unit = {},
        @DrawableRes scanIconRes: Int? = null,
        onScanClick: () -> Unit = {},
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Box stacks the hint under the text field. The hint is drawn only while value
                // is empty, so it disappears with the first character.
                Box(modifier = Modifier.weight(1f)) {
                    if (value.isEmpty()) {
                        Text(text = valueHintText, color = AppTheme.colors.textTertiary, style = AppTheme.typography.body)
                    }
                    // The value is fully controlled: if onValueChange does not store the new text,
                    // typing shows no change. readOnly blocks editing but still lets the text be
                    // selected.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        readOnly = readOnly,
                        textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                        cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // The clear mark only calls onClearClick and doesn't empty the field itself; the
                // default does nothing. It is hidden for read-only fields.
                if (value.isNotEmpty() && !readOnly) {
                    Text(
                        text = "X",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable(onClick = onClearClick),
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.caption,
                    )
                }
                // No scan icon is drawn when scanIconRes is null, which is the default.
                if (scanIconRes != null) {
                    Icon(
                        painter = painterResource(scanIconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(20.dp)
                            .clickable(onClick = onScanClick),
                        tint = AppTheme.colors.textSecondary,
                    )
                }
            }
            // Both conditions are needed: isError with an empty invalidText shows nothing below
            // the field.
            if (isError && invalidText.isNotEmpty()) {
                Text(text = invalidText, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
            }
        }
    }
}
