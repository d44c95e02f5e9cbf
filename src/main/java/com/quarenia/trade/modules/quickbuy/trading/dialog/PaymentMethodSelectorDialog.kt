/*
 * Shows a bottom sheet that lists payment methods, lets the user pick one and closes once a pick
 * is made. Each entry in list becomes a PaymentMethodItem row, and the row whose name equals
 * selectedName is drawn as selected. A row tap passes the item to onSelect, then sets the shared
 * showBottomSheet flag to false. A LaunchedEffect watching that flag calls onDismiss, so onSelect
 * always runs before onDismiss.
 */
package com.quarenia.trade.modules.quickbuy.trading.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.model.quickbuy.trading.PaymentInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.common.assetCircleIcon

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PaymentMethodSelectorDialog(
    list: List<PaymentInfo>,
    selectedName: String?,
    onSelect: (PaymentInfo) -> Unit,
    onDismiss: () -> Unit,
    title: String? = stringResource(R.string.quick_buy_select_payment_method),
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The same MutableState is handed to BaseModalBottomSheet and written by the row click, so
    // whichever side sets it to false ends the sheet through the effect below.
    val showBottomSheet = remember { mutableStateOf(true) }

    // The effect restarts each time the flag changes; on first composition it is true, so nothing
    // happens until it turns false, and then onDismiss runs once.
    LaunchedEffect(showBottomSheet.value) {
        if (!showBottomSheet.value) onDismiss()
    }

    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        sheetState = sheetState,
        title = title.orEmpty(),
    ) {
        FixDialogNavigationBarColor()
        // Height is capped at 400dp, so a long list scrolls inside the sheet.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 400.dp),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // Rows are keyed and matched by name, so names must be distinct, because LazyColumn
            // rejects duplicate keys; a null selectedName leaves every row unselected.
            itemsIndexed(list, key = { _, item -> item.name }) { index, item ->
                val isSelected = item.name == selectedName
                // For a list of 3, indices 0 and 1 get dividers and index 2 does not, so no line
                // sits under the last row.
                PaymentMethodItem(
                    info = item,
                    selected = isSelected,
                    onClick = {
                        onSelect(item)
                        showBottomSheet.value = false
                    },
                    showDivider = index < list.size - 1,
                )
            }
        }
    }
}

/**
 * Draws one 48dp row with an optional logo, the name and a selection indicator, plus an optional
 * divider under it.
 */
@Composable
private fun PaymentMethodItem(
    info: PaymentInfo,
    selected: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean = true,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // background comes before clickable and padding, so the tint and the tap area cover the
        // full width, including the 16dp side padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(
                    if (selected) {
                        // The selected row gets a faint 4% alpha wash of the primary color.
                        AppTheme.colors.primary.copy(alpha = 0.04f)
                    } else {
                        Color.Transparent
                    }
                )
                .clickable { onClick() }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null or empty logo no icon is drawn, and the name starts at the padding
                // edge.
                if (!info.logo.isNullOrEmpty()) {
                    assetCircleIcon(info.logo, 20.dp)
                }

                Text(
                    text = info.name,
                    color = AppTheme.colors.textPrimary,
                    style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.body)
                )
            }

            // The selected row shows the filled drawable and the others show the outline circle;
            // the tint below switches between primary and secondary text colors in the same way.
            val iconRes = if (selected) {
                R.drawable.ic_uniform_fill_selected_s24
            } else {
                R.drawable.ic_uniform_stroke_circle_s24
            }

            // contentDescription is null, so this icon does not announce the selected state to
            // accessibility services.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (selected) AppTheme.colors.primary else AppTheme.colors.textSecondary,
            )
        }

        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = AppTheme.colors.divider
            )
        }
    }
}
