/*
 * Maps each transaction to its status before passing it to the downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

public class TransactionStatusMapper(private val downstream: FlowCollector<TransactionStatus>) :
    FlowCollector<Transaction?> {
  public override suspend fun emit(value: Transaction?) {
    // A null transaction is reported as ONGOING, so every emitted value reaches downstream as a
    // status.
    val status = value?.transactionStatus ?: TransactionStatus.ONGOING
    val result = downstream.emit(status)
    return result
  }
}
