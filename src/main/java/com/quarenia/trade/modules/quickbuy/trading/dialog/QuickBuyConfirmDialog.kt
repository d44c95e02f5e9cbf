/*
 * Shows a centered confirmation dialog for a quick buy or sell order. It has a title, a card with
 * the two currencies and two amount rows, optional payment-method and reference-price rows, and,
 * while loading is true, an agreement checkbox. QuickBuyConfirmDialog owns two remembered values:
 * dialogState, which controls visibility, and agreed. It passes agreed down through
 * QuickBuyDialogContentInner to AgreementCheckbox, and changes come back up through
 * onAgreedChange. Confirm, cancel and outside dismiss each only set dialogState to false, and a
 * LaunchedEffect keyed on that value then calls onDismiss. A side of 1 is treated as buy
 * throughout, and any other value as sell.
 */
package com.quarenia.trade.modules.quickbuy.trading.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.cardShape
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.quickbuy.trading.PaymentInfo
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuote
import com.quarenia.trade.modules.quickbuy.trading.components.QuickBuyCurrencyIcon
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.widget.compose.common.CoinIcon
import com.quarenia.trade.widget.compose.common.CommonCheckBox
import com.quarenia.trade.widget.compose.common.CommonDialog
import com.quarenia.trade.widget.compose.common.TextHighlights

@Composable
fun QuickBuyConfirmDialog(
    side: Int,
    amount: String,
    price: String,
    currency: String?,
    fiatCurrency: String?,
    paymentInfo: PaymentInfo?,
    quote: QuickBuyQuote?,
    loading: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Starts true, so the dialog shows as soon as this composable enters composition. Nothing here
    // sets it back to true, so once closed the dialog stays hidden while this composable remains
    // in composition.
    val dialogState = remember { mutableStateOf(true) }
    // Changed only through onAgreedChange from the checkbox. Being remembered, it survives
    // recomposition but resets to false when the composable leaves composition.
    val agreed = remember { mutableStateOf(false) }

    // In onConfirm the dialog is hidden before the caller's onConfirm runs. The enabled rule works
    // out as follows: with loading false the button is enabled whatever agreed is; with loading
    // true it is disabled until agreed is true.
    CommonDialog.confirmCenterDialog(
        isShow = dialogState,
        title = { BuyOrSellTitle(side = side) },
        onConfirm = {
            dialogState.value = false
            onConfirm()
        },
        onCancel = { dialogState.value = false },
        onDismiss = { dialogState.value = false },
        isConfirmEnabled = !loading || agreed.value,
        content = {
            QuickBuyDialogContentInner(
                side = side,
                amount = amount,
                price = price,
                currency = currency,
                fiatCurrency = fiatCurrency,
                paymentInfo = paymentInfo,
                quote = quote,
                loading = loading,
                agreed = agreed.value,
                onAgreedChange = { agreed.value = it }
            )
        }
    )

    // onDismiss runs here each time dialogState turns false. So a confirm is also followed by
    // onDismiss, and cancel or an outside dismiss reach onDismiss only through this effect.
    LaunchedEffect(dialogState.value) {
        // The effect also runs on first composition, when dialogState is still true; this check
        // keeps onDismiss from firing at that point.
        if (!dialogState.value) {
            onDismiss()
        }
    }
}

@Composable
private fun BuyOrSellTitle(
    side: Int,
) {
    // A side of 1 selects the buy title; any other value, such as 0 or 2, selects the sell title.
    val title =
        if (side == 1) {
            stringResource(R.string.quick_buy_confirm_buy)
        } else {
            stringResource(R.string.quick_buy_confirm_sell)
        }
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        color = AppTheme.colors.text,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title.bold(),
    )
}

@Composable
private fun QuickBuyDialogContentInner(
    side: Int,
    amount: String,
    price: String,
    currency: String?,
    fiatCurrency: String?,
    paymentInfo: PaymentInfo?,
    quote: QuickBuyQuote?,
    loading: Boolean = false,
    agreed: Boolean,
    onAgreedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Vertical scrolling keeps long content reachable inside a dialog of limited height. The card,
    // the info block and the agreement section are spaced 16dp apart.
    Column(
        modifier = modifier.fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        CurrencyExchangeCard(
            side = side,
            amount = amount,
            price = price,
            currency = currency,
            fiatCurrency = fiatCurrency
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No payment row is shown when paymentInfo is null. For buy the label names the paying
            // method, and for any other side it names the receiving method.
            paymentInfo?.let {
                InfoRow(
                    label = if (side == 1) {
                        stringResource(R.string.payment_method)
                    } else {
                        stringResource(R.string.receivable_method)
                    },
                    value = it.name
                )
            }
            // No reference row is shown when quote is null. A null asset or fiat becomes an empty
            // string inside the formatted label, and a null price becomes an empty string before
            // toDisplayString.
            quote?.let {
                InfoRow(
                    label = stringResource(
                        R.string.quick_buy_reference_price_with_pair,
                        it.asset.orEmpty(),
                        it.fiat.orEmpty()
                    ),
                    value = it.price.orEmpty().toDisplayString()
                )
            }
        }
        // The divider and the checkbox appear only while loading is true, which is also the only
        // case where agreed gates the confirm button.
        if (loading) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = AppTheme.colors.line
            )
            AgreementCheckbox(checked = agreed, onCheckedChange = onAgreedChange)
        }
    }
}

@Composable
private fun AgreementCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox is controlled. It shows the checked value it is given, so a tap changes
        // what is displayed only after the parent writes agreed and recomposes.
        CommonCheckBox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.size(14.dp),
            checkedPainter = painterResource(R.drawable.ic_uniform_fill_multi_ticked_s24),
            uncheckedPainter = painterResource(R.drawable.ic_uniform_stroke_rectangle_s24),
            uncheckedColor = AppTheme.colors.textSecondary
        )
        // The context is read here during composition because the click lambda below runs outside
        // composition, where a CompositionLocal cannot be read.
        val context = LocalContext.current
        // The click lambda receives an index: 0 and 1 each open an agreement page in
        // CommonHybridActivity, and any other index is ignored.
        TextHighlights(
            text = stringResource(R.string.quick_buy_agreement_read),
            modifier = Modifier.weight(1f),
            color = AppTheme.typography.body,
            normalColor = AppTheme.colors.textSecondary,
            highlightColor = AppTheme.colors.link,
        ) { index ->
            when (index) {
                0 -> CommonHybridActivity.jump(context, LinkUrls.AGREEMENT_FIRST_URL)
                1 -> CommonHybridActivity.jump(context, LinkUrls.AGREEMENT_SECOND_URL)
            }
        }
    }
}

@Composable
private fun CurrencyExchangeCard(
    side: Int,
    amount: String,
    price: String,
    currency: String?,
    fiatCurrency: String?,
) {
    val isBuy = side == 1
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape(),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(0.5.dp, AppTheme.colors.line)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // With wrapContentWidth the row is only as wide as its three items and sits at the
            // start of the column instead of spreading across the card.
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The currency is always on the left and fiatCurrency on the right, whatever the
                // side. isBuy only decides which icon each one uses. A null currency shows as
                // empty text.
                CurrencyItem(currency = currency.orEmpty(), isBuy = isBuy)
                Icon(
                    painter = painterResource(R.drawable.ic_guide_next),
                    contentDescription = null,
                    modifier = Modifier.size(size = 20.dp).padding(horizontal = 2.34.dp, vertical = 3.8.dp),
                    tint = AppTheme.colors.text
                )
                CurrencyItem(currency = fiatCurrency.orEmpty(), isBuy = !isBuy)
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The pay row always pairs amount with currency, and the receipt row pairs price
                // with fiatCurrency. Neither row changes with side.
                AmountRow(
                    label = stringResource(R.string.pay),
                    amount = amount,
                    currency = currency.orEmpty()
                )
                AmountRow(
                    label = stringResource(R.string.quick_buy_estimated_receipt_label),
                    amount = price,
                    currency = fiatCurrency.orEmpty()
                )
            }
        }
    }
}

@Composable
private fun CurrencyItem(currency: String, isBuy: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // For buy, QuickBuyCurrencyIcon is used, and otherwise CoinIcon, both at 20dp. The text
        // label that follows is the same in either case.
        if (isBuy) {
            QuickBuyCurrencyIcon(
                currency = currency,
                size = 20.dp
            )
        } else {
            CoinIcon(currency, 20.dp)
        }
        Text(
            text = currency,
            color = AppTheme.colors.text,
            style = AppTheme.typography.subtitle.bold()
        )
    }
}

@Composable
private fun AmountRow(label: String, amount: String, currency: String) {
    // The label keeps its natural width, while the weighted inner row takes all remaining space
    // and pushes the amount and currency to the end edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = amount.toDisplayString(),
                color = AppTheme.colors.text,
                textAlign = TextAlign.End,
                style = AppTheme.typography.subtitle.bold()
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = currency, color = AppTheme.colors.text, style = AppTheme.typography.subtitle.bold()
            )
        }
    }
}

@Composable
private fun InfoRow(label: String, value: String) {
    // The label keeps its natural width, and the weighted value fills the rest, end-aligned. A
    // long value therefore wraps within the remaining width instead of pushing the label aside.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text,
            textAlign = TextAlign.End,
            style = AppTheme.typography.bodyLarge
        )
    }
}
