/*
 * Shows an order filter in a bottom sheet whose visibility the caller controls through a
 * MutableState. The sheet keeps its own working copy of the filter and resets it from
 * initialFilter each time it opens. Each tap in the trade type, order status or currency group
 * replaces that copy and reports it through onFilter. Confirm hands the latest copy to onConfirm,
 * and Cancel only calls onCancel. OrderFilterContent holds no state: it draws selections from the
 * result it is given and maps clicked option ids back to enum entries or currency strings.
 */
package com.quarenia.trade.modules.quickbuy.order.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.semiBold
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.modules.quickbuy.order.model.OrderFilterOption
import com.quarenia.trade.modules.quickbuy.order.model.OrderFilterResult
import com.quarenia.trade.modules.quickbuy.order.model.OrderStatus
import com.quarenia.trade.modules.quickbuy.order.model.TradeType
import com.quarenia.trade.modules.quickbuy.trading.dialog.FixDialogNavigationBarColor
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

/**
 * Hosts the working filter and turns each child selection into a new copy of it, so the caller
 * gets a fresh OrderFilterResult on every tap.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OrderFilterDialog(
    showBottomSheet: MutableState<Boolean>,
    list: List<String> = emptyList(),
    initialFilter: OrderFilterResult = OrderFilterResult(),
    onFilter: (result: OrderFilterResult) -> Unit = {},
    onConfirm: (result: OrderFilterResult) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // The remember call has no key, so a new initialFilter from the caller is picked up only when
    // the effect below runs on the next opening.
    var currentFilter by remember { mutableStateOf(initialFilter) }

    // Reset the working filter to the initial one whenever the sheet is shown
    LaunchedEffect(showBottomSheet.value) {
        // Closing the sheet also restarts the effect, and this check skips the reset then, so the
        // last choices stay in currentFilter until the sheet is shown again.
        if (showBottomSheet.value) {
            currentFilter = initialFilter
        }
    }

    BaseModalBottomSheet(
        showBottomSheet,
        title = stringResource(R.string.order_filter)
    ) {
        FixDialogNavigationBarColor()
        val result = currentFilter
        // A null from a group becomes ALL for trade type and order status, while a null currency
        // is stored as null and means all currencies. The onConfirm lambda reads currentFilter
        // when it is clicked, so it sends the latest selection rather than the one from this
        // composition.
        OrderFilterContent(
            result = result,
            list = list,
            onTradeTypeSelected = {
                currentFilter = currentFilter.copy(tradeType = it ?: TradeType.ALL)
                onFilter(currentFilter)
            },
            onOrderStatusSelected = {
                currentFilter = currentFilter.copy(orderStatus = it ?: OrderStatus.ALL)
                onFilter(currentFilter)
            },
            onTradeCurrencySelected = {
                currentFilter = currentFilter.copy(tradeCurrency = it)
                onFilter(currentFilter)
            },
            onCancel = onCancel,
            onConfirm = { onConfirm(currentFilter) }
        )
    }
}

/**
 * Draws the trade type and order status groups, a currency group when currencies exist, and a
 * Cancel/Confirm row.
 */
@Composable
private fun OrderFilterContent(
    result: OrderFilterResult,
    list: List<String>,
    onTradeTypeSelected: (TradeType?) -> Unit,
    onOrderStatusSelected: (OrderStatus?) -> Unit,
    onTradeCurrencySelected: (String?) -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A click looks the option id up among the TradeType entries, and an id with no match
            // is ignored.
            FilterGroup(
                title = stringResource(R.string.trade_type),
                options = TradeType.toFilterOptions {
                    it == result.tradeType
                },
                onOptionClick = { option ->
                    TradeType.entries.firstOrNull { it.id == option.id }
                        ?.let { onTradeTypeSelected.invoke(it) }
                }
            )
            // This group resolves clicks the same way against OrderStatus entries.
            FilterGroup(
                title = stringResource(R.string.fiat_currency_order_status),
                options = OrderStatus.toFilterOptions {
                    it == result.orderStatus
                },
                onOptionClick = { option ->
                    OrderStatus.entries.firstOrNull { it.id == option.id }
                        ?.let { onOrderStatusSelected.invoke(it) }
                }
            )

            // The currency group is left out when the caller passes no currencies.
            if (list.isNotEmpty()) {
                // Inside this builder, list still means the parameter, because the new local is
                // not in scope until its initializer ends.
                val list = buildList {
                    // The ALL entry comes first and is selected when no currency is set. For
                    // example, with list USD, EUR and tradeCurrency EUR, the options are ALL, USD,
                    // EUR, and only EUR is selected.
                    add(
                        OrderFilterOption(
                            id = "ALL",
                            title = stringResource(R.string.all),
                            isSelected = result.tradeCurrency == null
                        )
                    )
                    list.forEach {
                        add(
                            OrderFilterOption(
                                id = it,
                                title = it,
                                isSelected = result.tradeCurrency == it
                            )
                        )
                    }
                }
                FilterGroup(
                    title = stringResource(R.string.fiat_currency_asset_type),
                    options = list,
                    onOptionClick = { option ->
                        onTradeCurrencySelected.invoke(if (option.id == "ALL") null else option.id)
                    }
                )
            }
        }


        // Both buttons have weight 1, so they split the row width evenly after the 12 dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Neither button changes showBottomSheet here. Any dismissal is left to the onCancel
            // and onConfirm handlers.
            ActionButton(
                text = stringResource(R.string.cancel),
                onClick = onCancel,
                modifier = Modifier.weight(1f),
                textStyle = AppTheme.typography.button.semiBold(),
                style = OutlineButtonStyles.primaryColorPositive(),
                size = ButtonSizes.largeSpec
            )
            FillButtonContent(
                text = stringResource(R.string.confirm),
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                textStyle = AppTheme.typography.button.semiBold(),
                colors = FillButtonStyles.primaryColorPositive(),
                size = ButtonSizes.largeSpec
            )
        }
    }
}
