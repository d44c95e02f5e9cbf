/*
 * GPay event pairing a GooglePayCard with a nullable ddcReferenceId; its toString prints both
 * under the GPay label.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.local.GooglePayCard

data class GPayWithReferenceState(
    val card: GooglePayCard,
    val ddcReferenceId: String?
) : GPayEvent() {
    override fun toString(): String = "GPay(card=$card, ddcReferenceId=$ddcReferenceId)"
}
