package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.CardId

/**
 * Represents a card-only payment method in the processing screen.
 *
 * @property card The card identifier
 */
data class CardOnlyPaymentMethod(val card: CardId) : CardItem() {
    /**
     * Uses the same Card prefix as CardPaymentMethod but prints no ddc field.
     */
    override fun toString(): String = "Card(card=$card)"
}
