/*
 * Builds the quick-buy form from the single UI state that QuickBuyViewModel exposes, and turns
 * each tap or keystroke into a call on that view model. The state's trade type decides which
 * currency sits in the pay card and which in the receive card, so the same two cards serve both
 * buy and sell. Only the open or closed state of the three selection sheets lives in the
 * composable. The sheets are drawn after the main column so they appear over it, and the confirm
 * button hands the Activity context to the view model.
 */
package com.quarenia.trade.modules.quickbuy.trading.screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.trading.components.QuickBuyCurrencyIcon
import com.quarenia.trade.modules.quickbuy.trading.dialog.PaymentMethodSelectorDialog
import com.quarenia.trade.modules.quickbuy.trading.dialog.QuickBuyCurrencyDialog
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonActionBar

/**
 * The quick-buy page: buy or sell tabs, the amount paid in one currency and the amount received
 * in the other, the payment method, and the button that opens the order confirmation. Every input
 * goes to QuickBuyViewModel, which quotes and validates; the page only shows its state.
 */
@Composable
fun QuickBuyScreen(viewModel: QuickBuyViewModel) {
    val context = LocalContext.current
    // Recomposes on every new UI state, and all displayed values and enabled flags are read from
    // this one snapshot.
    val state by viewModel.getUiState().collectAsState()
    // The sheet flags use remember, not rememberSaveable, so an open sheet closes when the
    // Activity is recreated.
    var showFiatSheet by remember { mutableStateOf(false) }
    var showAssetSheet by remember { mutableStateOf(false) }
    var showPaymentSheet by remember { mutableStateOf(false) }

    // Keyed on Unit, so the initial load runs once each time this screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { viewModel.loadInitialState() }

    // Buying pays fiat and receives the asset; selling pays the asset and receives fiat.
    val isBuy = state.isTradeTypeOne
    val payCurrency = if (isBuy) state.resolvedFiat else state.resolvedAsset
    val receiveCurrency = if (isBuy) state.resolvedAsset else state.resolvedFiat

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        // The back arrow finishes the host only when the context is an Activity; otherwise it does
        // nothing.
        CommonActionBar(
            title = stringResource(R.string.quick_buy_title),
            onBackClick = { (context as? Activity)?.finish() },
        )
        // weight(1f) gives the scrolling form the height left over after the action bar and the
        // button, so the confirm button stays pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                // The tabs only report an index, 0 for buy and 1 for sell. The highlight follows
                // isTradeTypeOne from the state, not the tap itself.
                TradeTab(stringResource(R.string.buy), selected = isBuy) { viewModel.setSelectedIndex(0) }
                TradeTab(stringResource(R.string.sell), selected = !isBuy) { viewModel.setSelectedIndex(1) }
            }
            // Edits here go to onAmountChanged, while edits in the receive card go to
            // onQuoteInputChanged, so the two sides reach different handlers. Tapping the currency
            // opens the fiat sheet when buying and the asset sheet when selling.
            AmountCard(
                label = stringResource(R.string.pay),
                amount = state.payAmount,
                currency = payCurrency,
                enabled = state.isPayAmountEnabled,
                hint = state.payAmountLimitHint,
                onAmountChange = viewModel::onAmountChanged,
                onCurrencyClick = { if (isBuy) showFiatSheet = true else showAssetSheet = true },
            )
            // Mirrors the pay card: the currency tap opens the asset sheet when buying and the
            // fiat sheet when selling, so each sheet always edits the matching currency.
            AmountCard(
                label = stringResource(R.string.receive),
                amount = state.receiveAmount,
                currency = receiveCurrency,
                enabled = state.isReceiveAmountEnabled,
                hint = state.receiveAmountLimitHint,
                onAmountChange = viewModel::onQuoteInputChanged,
                onCurrencyClick = { if (isBuy) showAssetSheet = true else showFiatSheet = true },
            )
            // The whole row opens the payment sheet, and with no method selected the value text is
            // empty.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp))
                    .clickable { showPaymentSheet = true }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.payment_method),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )
                Text(
                    text = state.selectedPaymentMethod?.name.orEmpty(),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                )
            }
            // Shown only while the state holds a validation error. messageText chooses its text.
            state.validationError?.let { error ->
                Text(
                    text = messageText(error),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.caption,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Enabled only when not loading and the pay amount is non-empty. A filled receive amount
        // alone does not enable it.
        Button(
            onClick = { viewModel.showOrderDialog(context) },
            enabled = !state.isLoading && state.payAmount.isNotEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(text = stringResource(if (isBuy) R.string.quick_buy_confirm_buy else R.string.quick_buy_confirm_sell))
        }
    }

    // The fiat sheet sets quickBuy and keeps its default title, while the asset sheet passes its
    // own title. Each sheet sends its selection to a different view model handler, and each flag
    // is cleared only through onDismiss.
    if (showFiatSheet) {
        QuickBuyCurrencyDialog(
            currencies = state.availableFiats,
            selectedCurrency = state.resolvedFiat,
            quickBuy = true,
            onCurrencySelected = { viewModel.onCurrencyChanged(it) },
            onDismiss = { showFiatSheet = false },
        )
    }
    if (showAssetSheet) {
        QuickBuyCurrencyDialog(
            title = stringResource(R.string.quick_buy_select_receiving_currency),
            currencies = state.availableAssets,
            selectedCurrency = state.resolvedAsset,
            onCurrencySelected = { viewModel.onAssetChanged(it) },
            onDismiss = { showAssetSheet = false },
        )
    }
    if (showPaymentSheet) {
        // Passes the selected method's name, or null when none is chosen.
        PaymentMethodSelectorDialog(
            list = state.availablePaymentMethods,
            selectedName = state.selectedPaymentMethod?.name,
            onSelect = { viewModel.onPaymentChanged(it) },
            onDismiss = { showPaymentSheet = false },
        )
    }
}

/**
 * The selected tab uses the primary text color and the other uses the tertiary one. The whole
 * padded text is the tap target.
 */
@Composable
private fun TradeTab(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        color = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textTertiary,
        style = AppTheme.typography.title,
    )
}

@Composable
private fun AmountCard(
    label: String,
    amount: String,
    currency: String?,
    enabled: Boolean,
    hint: String?,
    onAmountChange: (String) -> Unit,
    onCurrencyClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = label, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field is controlled: it shows amount from the state, so an edit appears only
            // after the view model writes it back. The view model receives the raw text, because
            // the decimal keyboard type only picks the keyboard layout.
            BasicTextField(
                value = amount,
                onValueChange = onAmountChange,
                enabled = enabled,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                textStyle = AppTheme.typography.headline.copy(color = AppTheme.colors.textPrimary),
                cursorBrush = SolidColor(AppTheme.colors.primary),
                modifier = Modifier.weight(1f),
            )
            Row(
                modifier = Modifier.clickable(onClick = onCurrencyClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // With no currency the picker row is empty but still clickable, so the sheet can
                // still be opened.
                if (currency != null) {
                    QuickBuyCurrencyIcon(currency = currency, size = 20.dp)
                    Text(text = currency, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
                }
            }
        }
        // Both a null hint and an empty hint hide the hint line.
        if (!hint.isNullOrEmpty()) {
            Text(text = hint, color = AppTheme.colors.textTertiary, style = AppTheme.typography.caption)
        }
    }
}

/**
 * Prefers the literal text, then the resource formatted with formatArgs, and otherwise an empty
 * string. For example, a null text with resId set and args [5] gives that string with 5 filled in.
 */
@Composable
private fun messageText(message: ResourceMessage): String =
    message.text ?: message.resId?.let { stringResource(it, *message.formatArgs) }.orEmpty()
