/*
 * Turns each emitted transaction into a list of editable payout field rows and passes that list
 * downstream. Each row starts with the field's current value and no validation error.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import androidx.lifecycle.MutableLiveData
import com.valnetia.mobilewidget.core.ui.MutableValue
import com.valnetia.mobilewidget.model.response.PaymentDetails
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class ItemsMappingCollector(
    private val upstream: FlowCollector<Any?>,
    viewModel: ApmPayoutViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Keeps only the PaymentDetails entries of the sell payout details. A null list becomes an
        // empty row list rather than null.
        val details = (value as Transaction).payout.sellPayoutDetails?.filterIsInstance<PaymentDetails>()
        val items = if (details != null) {
            details.map { detail ->
                PaymentDetailsItem(

                    details = detail,
                    inputValue = MutableValue(detail.value ?: ""),
                    validationError = MutableLiveData(null)
                )
            }
        } else {
            emptyList()
        }
        upstream.emit(items)
    }


}
