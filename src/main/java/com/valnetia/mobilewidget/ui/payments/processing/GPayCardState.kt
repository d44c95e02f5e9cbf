/*
 * Card item wrapping a GooglePayCard, whose toString prints it as GPay(card=...).
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.local.GooglePayCard

data class GPayCardState(val card: GooglePayCard) : CardItem() {
    override fun toString(): String = "GPay(card=$card)"
}
