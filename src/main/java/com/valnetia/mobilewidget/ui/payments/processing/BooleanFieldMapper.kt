package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [Transaction] to [Boolean] value (boolean field 'isInternal' of binance, false if no field)
 */
class BooleanFieldMapper(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        // Without binance payout data this emits false instead of skipping, so every transaction
        // yields one value.
        val result: Boolean = value.payout.binanceDetails?.isInternal ?: false
        upstream.emit(result)
    }
}
