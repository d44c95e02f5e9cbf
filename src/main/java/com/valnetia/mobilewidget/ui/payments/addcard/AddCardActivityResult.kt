/*
 * Pairs an optional card id with an optional card number as one result value.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.model.response.CardId

data class AddCardActivityResult(
    val cardId: CardId?,
    val cardNumber: String?,
)
