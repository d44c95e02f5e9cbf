package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

/**
 * BooleanMapper is a FlowCollector that maps a Transaction to a boolean
 */
class BooleanMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<Transaction> {
    /**
     * Emits the isEusd flag unchanged, exactly one value per incoming transaction.
     */
    override suspend fun emit(value: Transaction) {
        val result: Boolean = value.isEusd()
        upstream.emit(result)
    }
}
