/*
 * Forwards each Transaction's flowDetails isZeroHash to the delegate; because let follows the safe
 * call without ?., a missing flowDetails emits null.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMapper(
    private val delegate: FlowCollector<Boolean?>
) : FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) {
        value.flowDetails?.isZeroHash.let { delegate.emit(it) }
    }
}
