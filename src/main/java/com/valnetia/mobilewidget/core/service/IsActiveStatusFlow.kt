/*
 * Forwards, for each incoming transaction, whether its status falls in a fixed set of states.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class IsActiveStatusFlow(private val downStream: FlowCollector<Boolean>) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        // Statuses are matched by their declaration order
        val active = when (value?.transactionStatus?.ordinal) {
            // A null transaction or null status gives no ordinal and falls through to false.
            0, 7, 3, 4 -> true
            else -> false
        }
        return downStream.emit(active)
    }
}
