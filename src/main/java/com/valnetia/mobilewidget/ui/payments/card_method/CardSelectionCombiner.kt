/*
 * Returns the transaction's payment details only when payment is enabled and the selection exists
 * and is selected; otherwise null.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.response.Transaction

private suspend fun combineCardSelection(response: Transaction, selection: SelectableState?): Any? =
    if (response.payment.enabled && selection != null && selection.isSelected() == true) {
        response.payment.details
    } else {
        null
    }
