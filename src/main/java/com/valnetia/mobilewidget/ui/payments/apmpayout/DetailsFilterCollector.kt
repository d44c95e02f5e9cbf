/*
 * Passes each transaction status on to the wrapped collector, except PAYOUT_DETAILS, which it
 * drops.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

class DetailsFilterCollector(
    private val upstream: FlowCollector<Any?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value or one that is not a TransactionStatus fails the cast and throws instead of
        // being forwarded.
        if ((value as TransactionStatus) != TransactionStatus.PAYOUT_DETAILS){
            upstream.emit(value)
        }
    }
}
