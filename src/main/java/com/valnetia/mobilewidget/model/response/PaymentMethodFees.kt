/*
 * Fee value paired with a flag saying whether it is a percentage.
 */
package com.valnetia.mobilewidget.model.response

/**
 * The isPercent flag decides whether amount is read as a percentage.
 */
data class PaymentMethodFees(
    val amount: String,
    val isPercent: Boolean
)
