/*
 * Forwards each transaction's payment account downstream, emitting null when the transaction or
 * its payment is null.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class AddressFlowMapper(private val downstream: FlowCollector<String?>): FlowCollector<Transaction?>  {
    override suspend fun emit(value: Transaction?) {
        downstream.emit(value?.payment?.account)
    }

}
