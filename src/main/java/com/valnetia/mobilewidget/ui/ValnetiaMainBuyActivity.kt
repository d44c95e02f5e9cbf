/*
 * Hosts the buy flow and picks the payment screen whenever the transaction response changes. Bank
 * transfers open manual payment, other non-card services launch an external payment activity, and
 * card payments open the card form. A card added from the add-card screen goes straight to payment
 * processing.
 */
package com.valnetia.mobilewidget.ui

import android.content.Intent
import com.valnetia.mobilewidget.model.local.CardForm
import com.valnetia.mobilewidget.model.local.CardPaymentProcessing
import com.valnetia.mobilewidget.model.local.ManualPayment
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.ui.payments.addcard.AddCardActivityResult
import com.valnetia.mobilewidget.ui.payments.bridgerpay.BridgerPayPaymentActivity
import com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentHost
import com.valnetia.mobilewidget.ui.trustly.TrustlyListItem
import com.valnetia.mobilewidget.ui.trustly.TrustlyViewEvent
import com.valnetia.mobilewidget.ui.wallet.WalletAction

public class ValnetiaMainBuyActivity : WidgetHostActivity(),
    WalletAction,
    TrustlyViewEvent,
    TrustlyListItem,
    ManualPaymentHost {

    override fun onResponseUpdated(transaction: Transaction) {
        with(transaction.payment.service) {
            when {
                isBankTransfer() -> navigateToStep(ManualPayment.INSTANCE)
                // This is checked after the bank-transfer case, so a bank transfer never reaches
                // this launcher even if it also counts as non-card.
                isNotCreditCard() -> bridgerPayLauncher.launch(
                    Intent(this@ValnetiaMainBuyActivity, BridgerPayPaymentActivity::class.java),
                )

                else -> {
                    navigateToStep(CardForm())
                }
            }
        }
    }

    override fun onAddCardResult(result: AddCardActivityResult) {
        // A result without a card id leaves the current step unchanged.
        result.cardId?.let {
            // The added card pays at once, with the CVC typed for it.
            navigateToStep(CardPaymentProcessing(it.id, it.cvc))
        }
    }
}
