/*
 * One history entry: invoice, amounts as strings, status, creation time and flow type.
 */
package com.valnetia.mobilewidget.model.response

import org.threeten.bp.ZonedDateTime as t

data class TransactionHistoryData(
    val invoiceId: String,
    val amountFrom: String,
    val amountTo: String,
    val status: String,
    val transactionHistoryStatus: TransactionAmount,
    val createdAt: t,
    val transactionHistoryFlow: TransactionType
)
