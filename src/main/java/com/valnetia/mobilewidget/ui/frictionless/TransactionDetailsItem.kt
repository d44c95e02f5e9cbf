/*
 * Holds the six ready-formatted strings shown on the transaction-details screen.
 */
package com.valnetia.mobilewidget.ui.frictionless

internal data class TransactionDetailsItem(
    val paymentMethod: String,
    val originalAmount: String,
    val amountReceived: String,
    val payoutMethod: String,
    val paidTo: String,
    val exchangeRate: String
)
