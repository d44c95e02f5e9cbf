/*
 * Shows a modal bottom sheet that lists string options and lets the user pick one. The sheet's
 * visibility lives in the caller's MutableState, which goes both to the sheet and down to every
 * row. A tap reports the choice through onSelect and then sets that state to false to close the
 * sheet. The current choice is marked only by a medium text weight, and every row, including the
 * last, is followed by a thin inset divider.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

@Composable
fun ChainExtraSelectBottomSheet(
    visible: MutableState<Boolean>,
    title: String,
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    BaseModalBottomSheet(
        showSheet = visible,
        title = title,
    ) {
        ChainExtraSelectContent(options, selected, onSelect, visible)
    }
}

@Composable
private fun ChainExtraSelectContent(
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    visible: MutableState<Boolean>,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 4.dp),
    ) {
        // The LazyListScope is passed in explicitly, so the rows can be built in a plain function
        // that is not itself composable.
        buildChainItems(options, selected, onSelect, visible, this)
    }
}

private fun buildChainItems(
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    visible: MutableState<Boolean>,
    scope: LazyListScope,
) {
    // Rows are built by index into options, so an empty list gives an empty sheet. In each click,
    // onSelect runs before the visibility state is cleared, so the caller receives the new value
    // in the same tap that closes the sheet.
    scope.items(
        count = options.size,
        itemContent = { index ->
            val opt = options[index]
            val isSelected = opt == selected
            ExtraSelectRow(
                label = opt,
                selected = isSelected,
                onClick = {
                    onSelect(opt)
                    visible.value = false
                },
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors.divider,
            )
        },
    )
}

@Composable
private fun ExtraSelectRow(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // A selected row reuses the body style with only its weight changed, so size and colour match
    // the unselected rows.
    val textEntry =
        if (selected) {
            TextStyleWeights.withMediumWeight(
                style = AppTheme.textStyles.body,
            )
        } else {
            AppTheme.textStyles.body
        }

    // The padding comes after the click modifier, so the tappable area spans the full width and
    // includes the 16dp vertical padding.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickableFastFilter(
                    onClick = {
                        onClick()
                    },
                ).padding(vertical = 16.dp),
        contentAlignment = Alignment.CenterStart,
        content = {
            Text(
                text = label,
                color = AppTheme.colors.textPrimary,
                style = textEntry,
            )
        },
    )
}
