package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored transaction of a repository's state, once there is one: null values (nothing loaded
 * yet) are skipped.
 */
class TransactionFlow(private val upstream: Flow<*>) : Flow<Transaction> {
    override suspend fun collect(collector: FlowCollector<Transaction>) {
        upstream.collect { value ->
            if (value != null) collector.emit(value as Transaction)
        }
    }
}
