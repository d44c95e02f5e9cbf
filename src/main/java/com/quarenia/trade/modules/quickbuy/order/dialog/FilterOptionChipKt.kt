/*
 * Lays out filter options as a grid of equal-width, equal-height chips. FilterOptionRows splits
 * the list into rows of `columns` options and places one FilterOptionChip in each cell. Each chip
 * sets its tint, label colour and text style from the option's isSelected flag. A tap only calls
 * onOptionClick with that option and changes no state here.
 */
package com.quarenia.trade.modules.quickbuy.order.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.SmallCornerShape
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.modules.quickbuy.order.model.OrderFilterOption
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

@Composable
fun FilterOptionChip(
    option: OrderFilterOption,
    modifier: Modifier = Modifier,
    onOptionClick: (OrderFilterOption) -> Unit = {},
) {
    // A selected chip gets the primary colour at 16% alpha as a tint. An unselected chip uses the
    // plain surface colour.
    val background = if (option.isSelected) {
        AppTheme.colors.primary.copy(alpha = 0.16f)
    } else {
        AppTheme.colors.surface
    }
    // Clip comes before background so the fill stays inside the rounded shape. Padding comes last,
    // so the padded area is still part of the tinted, clickable box.
    Box(
        modifier = modifier
            .heightIn(min = 32.dp)
            .clip(SmallCornerShape)
            .background(background)
            .clickableFastFilter(onClick = { onOptionClick(option) })
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A selected label uses the primary colour and the medium variant of the body style.
        // Otherwise it uses the secondary text colour and the plain body style.
        Text(
            text = option.title,
            color = if (option.isSelected) AppTheme.colors.primary else AppTheme.colors.textSecondary,
            style = if (option.isSelected) {
                AppTheme.typography.body.medium()
            } else {
                AppTheme.typography.body
            },
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * `columns` must be positive, because chunked throws IllegalArgumentException for a size of zero
 * or less. An empty options list produces an empty column.
 */
@Composable
fun FilterOptionRows(
    options: List<OrderFilterOption>,
    modifier: Modifier = Modifier,
    onOptionClick: (OrderFilterOption) -> Unit = {},
    columns: Int = 3,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // For example, 7 options with 3 columns split into rows of 3, 3 and 1.
        options.chunked(columns).forEach { rowOptions ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f divides the row width equally after the 8dp gaps. fillMaxHeight,
                // together with the row's IntrinsicSize.Max height, makes every chip as tall as
                // the tallest label in that row.
                rowOptions.forEach { option ->
                    FilterOptionChip(
                        option = option,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        onOptionClick = onOptionClick,
                    )
                }
                // Fill the remaining cells of an incomplete row so chips keep equal widths
                repeat(columns - rowOptions.size) {
                    // In the 3, 3, 1 example, the last row repeats 3 - 1 = 2 times. This adds two
                    // empty weighted boxes, so the lone chip takes a third of the width rather
                    // than the whole row.
                    Box(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
