/*
 * Emits the transaction's flowDetails.isZeroHash flag downstream, or false whenever a null along
 * that chain leaves no value.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class ThreeDsRequiredMapper(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Transaction?> {

    override suspend fun emit(value: Transaction?) {
        val required = value?.flowDetails?.isZeroHash ?: false
        downstream.emit(required)
    }
}
