/*
 * Lets a collector of statuses accept transactions by forwarding only each transaction's status
 * downstream.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

class SessionMapCollector(
  private val downstream: FlowCollector<TransactionStatus>
) : FlowCollector<Transaction> {

  /**
   * Suspends until downstream accepts the status, so backpressure passes straight through.
   */
  override suspend fun emit(value: Transaction) {
    downstream.emit(value.transactionStatus)
  }
}
