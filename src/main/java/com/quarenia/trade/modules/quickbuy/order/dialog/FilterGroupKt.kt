/*
 * Renders one titled block of filter options. The title is drawn above a grid of chips built by
 * FilterOptionRows, with 8dp between them. Chip clicks are passed unchanged to onOptionClick. The
 * highlight therefore changes only when the caller supplies options with new isSelected values.
 */
package com.quarenia.trade.modules.quickbuy.order.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.quickbuy.order.model.OrderFilterOption

@Composable
fun FilterGroup(
    title: String,
    options: List<OrderFilterOption>,
    modifier: Modifier = Modifier,
    onOptionClick: (OrderFilterOption) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp horizontal padding matches the padding inside FilterOptionRows, so the title
        // lines up with the left edge of the first chip.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        FilterOptionRows(
            options = options,
            onOptionClick = onOptionClick,
        )
    }
}
