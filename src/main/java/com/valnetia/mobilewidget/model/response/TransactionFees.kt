/*
 * Network, service and total fees as strings, with one currency code.
 */
package com.valnetia.mobilewidget.model.response

data class TransactionFees(
    val currency: String,
    val networkFee: String,
    val serviceFee: String,
    val totalFee: String
)
