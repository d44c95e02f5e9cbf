/*
 * Forwards each transaction unchanged; a null value makes requireNotNull throw
 * IllegalArgumentException, which ends collection.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

private class NonNullWalletItemCollector(private val upstream: FlowCollector<Transaction>) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        upstream.emit(requireNotNull(value))
    }
}
