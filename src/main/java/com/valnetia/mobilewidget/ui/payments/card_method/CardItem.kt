package com.valnetia.mobilewidget.ui.payments.card_method

/**
 * A saved card row of the card list. The row's id is the card's id; a locked card (an expired
 * one) can't be selected.
 */
abstract class CardItem(cardId: String) : MethodOption(cardId) {
    val cardId: String
        get() = methodId

    abstract val isLocked: Boolean
}
