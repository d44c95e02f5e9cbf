/*
 * The defaults describe an idle screen with an empty list and no error.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.local.MethodViewItem

data class PaymentMethodsState(
    val paymentMethods: List<MethodViewItem> = emptyList(),
    val loading: Boolean = false,
    val error: Throwable? = null,
)
