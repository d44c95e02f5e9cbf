/*
 * Event carrying a CardId, whose toString prints it as Card(card=...).
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.CardId

data class CardState(val card: CardId) : GPayEvent() {
    override fun toString(): String = "Card(card=$card)"
}
