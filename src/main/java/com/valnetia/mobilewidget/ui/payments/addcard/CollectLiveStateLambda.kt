/*
 * Collects the country LiveData of the activity's address delegate as a flow and hands each value
 * to an InvoiceTextCollector bound to the activity.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope

class CollectLiveStateLambda(
    private val activity: AddCardActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.addressDelegate.countryLiveData
            .asFlow()
            .collect(InvoiceTextCollector(activity))
    }
}
