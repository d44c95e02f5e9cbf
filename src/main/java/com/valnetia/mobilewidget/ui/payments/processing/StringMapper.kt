package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

/**
 * StringMapper is a FlowCollector that maps a Transaction to a string
 */
class StringMapper(private val upstream: FlowCollector<String?>) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        // Emits null when the payout has no binance data, so downstream must accept null ids.
        val result : String? = value.payout.binanceDetails?.id
        upstream.emit(result)
    }
}
