/*
 * Forwards the payout service name of each transaction downstream, or null when the name is
 * present but the view model's operation type isn't sell crypto. A null transaction or missing
 * name passes through as null.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Passes the payout type name on only for sell crypto operations
class SellCryptoFilter(
    private val downstream: FlowCollector<String?>,
    private val dataSource: ConfirmationViewModel
) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        val result =
            if (value?.payout?.service?.name != null && dataSource.sharedFlow.first() != OperationType.SELL_CRYPTO) {
                null
            } else {
                value?.payout?.service?.name
            }
        downstream.emit(result)
    }
}
