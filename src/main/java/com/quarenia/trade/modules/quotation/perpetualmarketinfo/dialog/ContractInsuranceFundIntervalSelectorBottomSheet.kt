/*
 * Shows a bottom sheet where the user picks a 7-day or 30-day insurance-fund data interval. The
 * sheet owns a showBottomSheet flag that it hands to BaseModalBottomSheet. Tapping a row first
 * reports the row's value through onSelect and then clears the flag. A LaunchedEffect watching the
 * flag then calls onDismiss. IntervalItem draws each row and marks the one whose value equals
 * selectedValue.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PerpetualInsuranceFundIntervalSelectorBottomSheet(
    selectedValue: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
    title: String? = stringResource(R.string.select_time),
) {
    // skipPartiallyExpanded = true makes the sheet open at full height, with no half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Starts true so the sheet is shown as soon as it is composed; the row click sets it to false
    // to close the sheet.
    val showBottomSheet = remember { mutableStateOf(true) }
    val context = LocalContext.current

    // Notify the caller once the sheet has been hidden
    LaunchedEffect(showBottomSheet.value) {
        // The effect also runs once at first composition while the flag is still true, so this
        // check keeps onDismiss from firing until the flag has actually turned false.
        if (!showBottomSheet.value) {
            onDismiss()
        }
    }

    // Keyed on context so the labels are read again if the context changes; if selectedValue
    // matches neither 7 nor 30, no row appears selected.
    val intervals = remember(context) {
        listOf(
            IntervalOption(context.getString(R.string.perpetual_market_data_7_day), 7),
            IntervalOption(context.getString(R.string.perpetual_market_data_30_day), 30),
        )
    }

    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        sheetState = sheetState,
        title = title.orEmpty(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(top = 12.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Rows are keyed by value, so each option's value must be unique, because
                // LazyColumn rejects duplicate keys.
                itemsIndexed(
                    items = intervals,
                    key = { _, item -> item.value }
                ) { index, item ->
                    val isSelected = item.value == selectedValue
                    // onSelect runs before the flag is cleared, so the caller has the new value
                    // before onDismiss is called. With two options, showDivider is true for index
                    // 0 and false for index 1, so the gap appears only between rows.
                    IntervalItem(
                        item = item,
                        selected = isSelected,
                        onClick = {
                            onSelect(item.value)
                            showBottomSheet.value = false
                        },
                        showDivider = index < intervals.size - 1
                    )
                }
            }
        }
    }
}

@Composable
private fun IntervalItem(
    item: IntervalOption,
    selected: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean = true,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Modifier order matters here. The first padding leaves a 16dp margin, the card-shaped
        // surface is drawn inside that margin, and the second padding insets the content. Because
        // clickable comes after both paddings, the touch area is only the inset content region.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(56.dp)
                .background(
                    color = AppTheme.colors.surface,
                    ThemeShapes.card()
                )
                .padding(horizontal = 16.dp)
                .clickableFastFilter(onClick = { onClick() }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.displayText,
                color = AppTheme.colors.textPrimary,
                style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodyMedium),
            )

            // Selection is shown by swapping between a filled and an outlined icon and between the
            // primary and secondary tint.
            Icon(
                painter = painterResource(
                    if (selected) R.drawable.ic_uniform_fill_selected_s24
                    else R.drawable.ic_uniform_stroke_circle_s24
                ),
                contentDescription = null,
                modifier = Modifier.Companion.size(16.dp),
                tint = if (selected) AppTheme.colors.primary else AppTheme.colors.textSecondary
            )
        }

        // The 8dp Spacer is the only separation between rows.
        if (showDivider) {
            Spacer(modifier = Modifier.Companion.height(8.dp))
        }
    }
}
