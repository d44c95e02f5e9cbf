/*
 * Provides two selection controls built from icon painters and theme colors. The check box keeps
 * no state and only reports the toggled value to its caller. The single-choice list remembers
 * which option is highlighted and also notifies the caller on every row click.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.appClickable

/**
 * The painter and the tint depend only on `checked`, so the icon changes only when the caller
 * passes a new value back after onCheckedChange fires.
 */
@Composable
fun CommonCheckBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checkedPainter: Painter = painterResource(
        R.drawable.ic_uniform_stroke_success_circle_s24
    ),
    uncheckedPainter: Painter = painterResource(
        R.drawable.ic_uniform_stroke_circle_s24
    ),
    checkedColor: Color =
        AppTheme.colors.primary,
    uncheckedColor: Color =
        AppTheme.colors.uncheckedIcon,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = if (checked) checkedPainter else uncheckedPainter,
            contentDescription = "CommonCheckBox",
            modifier = Modifier
                .fillMaxSize()
                .appClickable onCheckBoxClick@{
                    // When the box is disabled or has no callback, the click lambda returns at
                    // once and reports nothing.
                    if (!enabled || onCheckedChange == null) return@onCheckBoxClick

                    // Sends the opposite of the current value, so checked = true reports false.
                    // The null check above smart-casts the callback here.
                    onCheckedChange.invoke(!checked)
                },
            tint = if (checked) checkedColor else uncheckedColor
        )
    }
}

/**
 * Lays out one 48 dp row per option, with the label on the left, an icon at the far end, and a
 * divider under the row.
 */
@Composable
fun RadioButtonSingleSelection(
    modifier: Modifier = Modifier,
    options: List<String>,
    selected: String,
    selectedPainter: Painter = painterResource(
        R.drawable.ic_uniform_fill_selected_s24
    ),
    unselectedPainter: Painter = painterResource(
        R.drawable.ic_uniform_stroke_circle_s24
    ),
    selectedColor: Color = AppTheme.colors.primary,
    unselectedColor: Color = AppTheme.colors.unselectedIcon,
    onOptionClick: (option: String) -> Unit,
) {
    // remember has no key, so `selected` is read only on the first composition. A later `selected`
    // from the caller does not move the highlight, which then follows only clicks. If `selected`
    // matches no option, no row is highlighted.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(selected) }
    Column(
        modifier = modifier.selectableGroup(),
    ) {
        // Selection is compared by string value, so duplicate options are all highlighted
        // together. Inside onClick the local state updates before onOptionClick runs.
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .selectable(
                        selected = (option == selectedOption),
                        onClick = {
                            onOptionSelected(option)
                            onOptionClick(option)
                        },
                    )
                    .background(
                        if (option == selectedOption) {
                            // The background comes before the padding, so this 4% tint covers the
                            // full row width, including the 16 dp side margins.
                            AppTheme.colors.primary
                                .copy(alpha = 0.04f)
                        } else Color.Transparent,
                    )
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = option,
                    color = if (option == selectedOption) {
                        AppTheme.colors.primary
                    } else {
                        AppTheme
                            .colors
                            .unselectedText
                    },
                    style = AppTheme.typography
                        .body
                )
                // The weighted spacer takes whatever width the text leaves, which pushes the icon
                // to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // The icon is fixed at 16 dp whatever the painter's own size.
                Icon(
                    painter = if (option == selectedOption) {
                        selectedPainter
                    } else unselectedPainter,
                    contentDescription = "CommonCheckBox",
                    modifier = Modifier
                        .size(16.dp),
                    tint = if (option == selectedOption) selectedColor else unselectedColor,
                )
            }
            // A divider follows every row, including the last one.
            HorizontalDivider(
                thickness = 0.5.dp,
                color = AppTheme.colors.divider,
            )
        }
    }
}
