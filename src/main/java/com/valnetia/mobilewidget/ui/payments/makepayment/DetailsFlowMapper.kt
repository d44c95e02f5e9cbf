/*
 * Forwards each transaction's payment sellDetails downstream unchanged; a null transaction or
 * payment yields null, so the downstream collector must accept nulls.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment

import com.valnetia.mobilewidget.model.response.PaymentDetailsSell
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class DetailsFlowMapper(private val downstream: FlowCollector<PaymentDetailsSell?>) : FlowCollector<Transaction?>{
    override suspend fun emit(value: Transaction?) {
        downstream.emit(value?.payment?.sellDetails)
    }

}
