package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.local.PaymentDdcData
import com.valnetia.mobilewidget.model.response.CardId

/**
 * Represents a card payment method in the processing screen.
 *
 * @property card The card identifier
 * @property ddc The DDC data for the payment, if available
 */
data class CardPaymentMethod(
    val card: CardId,
    val ddc: PaymentDdcData?,
) : ProcessingScreenState() {
    /**
     * The Card prefix matches CardOnlyPaymentMethod, so in logs only the ddc field tells the two
     * apart.
     */
    override fun toString(): String = "Card(card=$card, ddc=$ddc)"
}
