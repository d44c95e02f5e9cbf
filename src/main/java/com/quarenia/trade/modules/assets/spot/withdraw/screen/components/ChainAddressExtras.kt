/*
 * Renders the extra address fields that a withdrawal chain asks for, showing each one as either a
 * tap-to-pick field or a single-line text input, chosen by the extra's type. The caller owns every
 * value in a map keyed by each extra's key. Every keystroke, clear or pick is reported through
 * onExtraSelected with that key, so the caller must write the value back into the map for the
 * field to update. The only state kept here is whether a picker's sheet is open.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.model.assets.AddressExtra
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

@Composable
fun ChainAddressExtrasSection(
    addressExtras: List<AddressExtra>,
    addressExtraValues: Map<String, String>,
    onExtraSelected: (String, String) -> Unit,
    onExtraDescriptionClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = 16.dp,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // An extra that is neither a select nor an input type emits no child, so it adds no gap to
        // the spaced column.
        addressExtras.forEach { extra ->
            val fieldLabel = if (extra.required) {
                extra.name
            } else {
                // Optional extras have their name wrapped in the value_with_option format string;
                // required ones show the bare name.
                stringResource(R.string.value_with_option, extra.name)
            }
            // A blank description gives a null callback, which makes ExtraFieldLabel leave out the
            // info icon entirely.
            val onInfoClick = if (extra.description.isNotEmpty()) {
                { onExtraDescriptionClick(extra.name, extra.description) }
            } else {
                null
            }
            // A key missing from the map shows as an empty field rather than failing.
            val currentValue = addressExtraValues[extra.key] ?: ""
            // Select is checked first, so an extra that answers true to both type checks is shown
            // as a picker.
            when {
                extra.isTypeSelect() -> {
                    // Each option is a map, and only its first value in iteration order is
                    // offered. Options with empty maps are dropped, and a null list becomes empty,
                    // which stops the picker from opening.
                    val options = extra.options.orEmpty().mapNotNull { it.values.firstOrNull() }
                    ChainAddressExtraSelectField(
                        label = fieldLabel,
                        title = extra.name,
                        selected = currentValue,
                        options = options,
                        onSelect = { onExtraSelected(extra.key, it) },
                        onInfoClick = onInfoClick,
                    )
                }

                extra.isTypeInput() -> {
                    // Typing and clearing both go through onValueChange, so the caller sees a
                    // cleared field as the key mapped to "".
                    ChainAddressExtraInputField(
                        label = fieldLabel,
                        value = currentValue,
                        onValueChange = { onExtraSelected(extra.key, it) },
                        onInfoClick = onInfoClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun ChainAddressExtraInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    onInfoClick: (() -> Unit)?,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ExtraFieldLabel(label = label, onInfoClick = onInfoClick)
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppTheme.colors.line, ThemeShapes.medium)
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the text field all the width left in the row, which keeps room for
            // the clear icon after it.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                singleLine = true,
                cursorBrush = SolidColor(AppTheme.colors.primary),
                modifier = Modifier.weight(1f),
            )
            // The clear icon appears only while there is text, and tapping it sends "" through the
            // same callback as typing.
            if (value.isNotEmpty()) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                    contentDescription = null,
                    tint = AppTheme.colors.danger,
                    modifier = Modifier
                        .size(14.dp)
                        .clickableFastFilter { onValueChange("") },
                )
            }
        }
    }
}

@Composable
private fun ChainAddressExtraSelectField(
    label: String,
    title: String,
    selected: String,
    options: List<String>,
    onSelect: (String) -> Unit,
    onInfoClick: (() -> Unit)?,
) {
    // The MutableState itself is passed to the bottom sheet as visible, not just its value, so the
    // sheet gets a writable handle to this same flag.
    val expanded = remember { mutableStateOf(false) }
    // The arrow turns from 0 to 180 degrees while the sheet is open and back again when it closes.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = "extra-arrow-rotation"
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ExtraFieldLabel(label = label, onInfoClick = onInfoClick)
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppTheme.colors.line, ThemeShapes.medium)
                .clickableFastFilter { if (options.isNotEmpty()) expanded.value = true }
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = selected,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
                modifier = Modifier.weight(1f),
            )
            Icon(
                painter = painterResource(R.drawable.ic_uniform_fill_arrow_down_s24),
                contentDescription = null,
                tint = AppTheme.colors.textSecondary,
                modifier = Modifier
                    .size(8.dp)
                    .rotate(arrowRotation),
            )
        }
    }
    // The sheet is composed only while the flag is true and leaves the composition as soon as it
    // turns false.
    if (expanded.value) {
        ChainExtraSelectBottomSheet(
            visible = expanded,
            title = title,
            options = options,
            selected = selected,
            onSelect = onSelect,
        )
    }
}

@Composable
private fun ExtraFieldLabel(
    label: String,
    onInfoClick: (() -> Unit)?,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        // The info icon and its 4dp gap exist only when a callback was given, so a label with no
        // description takes only the width of its text.
        if (onInfoClick != null) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_explain_circle_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clickableFastFilter { onInfoClick() },
                tint = AppTheme.colors.textSecondary,
            )
        }
    }
}
