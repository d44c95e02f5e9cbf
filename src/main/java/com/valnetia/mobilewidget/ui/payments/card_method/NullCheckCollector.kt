/*
 * Emits true downstream when a MethodOption is present and false when the value is null.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.FlowCollector

class NullCheckCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<MethodOption?> {

    override suspend fun emit(value: MethodOption?) {
        this.downstream.emit(value != null)
    }
}
