/*
 * Adapts a Boolean collector to receive tokens, forwarding true for a null token and false
 * otherwise.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.flow.FlowCollector

internal class NullCheckFlowCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Token?> {
    override suspend fun emit(value: Token?) {
        downstream.emit(value == null)
    }
}
