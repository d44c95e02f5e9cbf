package com.valnetia.mobilewidget.ui.payments.apmpayout

import androidx.lifecycle.l0
import com.valnetia.mobilewidget.core.ui.MutableValue
import com.valnetia.mobilewidget.model.response.PaymentDetails

/**
 * Pairs one details entry with its input value and validation error.
 */
data class PaymentDetailsItem(
    val details: PaymentDetails,
    val inputValue: MutableValue,
    val validationError: l0<*>,
)
