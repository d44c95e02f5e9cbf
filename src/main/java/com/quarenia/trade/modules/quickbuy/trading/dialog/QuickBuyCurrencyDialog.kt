/*
 * Shows a bottom sheet that lists currency codes and reports the one the user taps. The sheet and
 * the dialog share the showBottomSheet flag: a row tap passes the currency to onCurrencySelected
 * and then sets the flag to false, and the effect watching that flag calls onDismiss. Each row
 * shows an icon, the code, an optional full name and a selected or unselected indicator.
 */
package com.quarenia.trade.modules.quickbuy.trading.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.common.AssetIcon
import com.quarenia.trade.modules.quickbuy.trading.components.QuickBuyCurrencyIcon

/**
 * Currency selection dialog for Quick Buy
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickBuyCurrencyDialog(
    title: String? = null,
    currencies: List<String>,
    selectedCurrency: String?,
    quickBuy: Boolean = false,
    onCurrencySelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to full height instead
    // of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Starts true so the sheet shows as soon as the dialog enters composition;
    // BaseModalBottomSheet receives this same state object.
    val showBottomSheet = remember { mutableStateOf(true) }

    // Handle dismiss when bottom sheet is closed
    LaunchedEffect(showBottomSheet.value) {
        // The effect also runs once on first composition while the flag is still true, so this
        // check keeps onDismiss from firing when the sheet opens.
        if (!showBottomSheet.value) {
            onDismiss()
        }
    }

    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        sheetState = sheetState,
        title = title ?: stringResource(id = R.string.quick_buy_select_receiving_currency),
    ) {
        // The Column and the LazyColumn are both capped at 394dp, so a long list scrolls inside
        // the sheet instead of growing it.
        Column(
            modifier = Modifier.fillMaxWidth().heightIn(max = 394.dp)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(max = 394.dp)
            ) {
                itemsIndexed(currencies) { index, currency ->
                    val isInPreview = LocalInspectionMode.current
                    // Quick buy mode and previews get an empty name, which hides the second text
                    // line; previews therefore never call ProjectItemUtils.findFullName.
                    val fullName = if (quickBuy || isInPreview) {
                        ""
                    } else {
                        ProjectItemUtils.findFullName(currency)
                    }
                    // A null selectedCurrency matches no row, so every row then shows the
                    // unselected style.
                    val isSelected = currency == selectedCurrency

                    // The click reports the currency before clearing the flag, so
                    // onCurrencySelected runs before the effect calls onDismiss.
                    CurrencyItem(
                        currency = currency,
                        fullName = fullName,
                        isSelected = isSelected,
                        isQuickBuy = quickBuy,
                        onClick = {
                            onCurrencySelected(currency)
                            showBottomSheet.value = false
                        }
                    )

                    // Dividers go only between rows: with 3 currencies they follow indices 0 and
                    // 1, not the last row. An empty list draws no rows, only the spacer.
                    if (index < currencies.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            thickness = 0.5.dp,
                            color = AppTheme.colors.divider
                        )
                    }
                }

                // The 20dp spacer is the final list item, so it scrolls with the rows and leaves
                // space after the last one.
                item {
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * Currency row with a selection indicator
 */
@Composable
private fun CurrencyItem(
    currency: String,
    fullName: String,
    isSelected: Boolean,
    isQuickBuy: Boolean,
    onClick: () -> Unit,
) {
    // Each row is a fixed 70dp tall, and the whole row responds to clicks. A selected row is
    // tinted with the primary colour at 4% alpha.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(
                color = if (isSelected) {
                    AppTheme.colors.primary.copy(alpha = 0.04f)
                } else {
                    Color.Transparent
                }
            )
            .clickableFastFilter { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes this inner row take all the remaining width, which pushes the selection
        // icon to the trailing edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two icon composables take their size differently: QuickBuyCurrencyIcon takes
            // 32.dp and AssetIcon takes the float 32f.
            if (isQuickBuy) {
                QuickBuyCurrencyIcon(
                    currency = currency,
                    size = 32.dp
                )
            } else {
                AssetIcon(
                    model = currency,
                    size = 32f
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = currency,
                    style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.body1),
                    color = AppTheme.colors.textPrimary,
                )

                // The full-name line appears only for a non-empty name, so quick buy rows and
                // preview rows show the code alone.
                if (fullName.isNotEmpty()) {
                    Text(
                        text = fullName,
                        style = AppTheme.textStyles.body2,
                        color = AppTheme.colors.textSecondary,
                    )
                }
            }
        }

        // A selected row gets the filled drawable tinted primary, and any other row gets the
        // stroke circle tinted tertiary. Both are drawn at 16dp even though the resource names end
        // in s24.
        val selectionIcon = if (isSelected) {
            R.drawable.ic_uniform_fill_selected_s24
        } else {
            R.drawable.ic_uniform_stroke_circle_s24
        }

        Icon(
            painter = painterResource(selectionIcon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isSelected) {
                AppTheme.colors.primary
            } else {
                AppTheme.colors.textTertiary
            }
        )
    }
}
